/*
 * Carries the fields of one pay request. Gson reads the fields by reflection, so each field name
 * becomes the JSON key, and CMBUtil.getSign signs those same names.
 */
package com.elsanix.myframe.utils.cmb;

/**
 * 招行一网通支付 reqData (field names as the bank reads them; Gson writes them out).
 */
public class CMBPayReqData {
    private String userID;
    private String dateTime;
    private String branchNo;
    private String merchantNo;
    private String date;
    private String orderNo;
    private String amount;
    private String payNoticeUrl;
    private String returnUrl;
    private String agrNo;
    private String merchantSerialNo;
    private String signNoticeUrl;
    /** Handed back in the payment notice: the app's own order number. */
    private String payNoticePara;

    /**
     * The arguments are stored one to one. Null values are left out when Gson serializes the
     * object, so they are also missing from the signature.
     */
    public CMBPayReqData(String userID, String dateTime, String branchNo, String merchantNo, String date,
                         String orderNo, String amount, String payNoticeUrl, String returnUrl, String agrNo,
                         String merchantSerialNo, String signNoticeUrl, String payNoticePara) {
        this.userID = userID;
        this.dateTime = dateTime;
        this.branchNo = branchNo;
        this.merchantNo = merchantNo;
        this.date = date;
        this.orderNo = orderNo;
        this.amount = amount;
        this.payNoticeUrl = payNoticeUrl;
        this.returnUrl = returnUrl;
        this.agrNo = agrNo;
        this.merchantSerialNo = merchantSerialNo;
        this.signNoticeUrl = signNoticeUrl;
        this.payNoticePara = payNoticePara;
    }
}
