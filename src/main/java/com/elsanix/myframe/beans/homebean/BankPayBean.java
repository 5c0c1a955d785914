package com.elsanix.myframe.beans.homebean;

/**
 * ChinaUMS pay data (unionPayQrCode): PayUI hands it on as JSON, so the getters are what is sent.
 */
public class BankPayBean {
    private String merOrderId;
    private String totalAmount;
    private String notifyUrl;
    private String sign;

    public String getMerOrderId() {
        return merOrderId;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getSign() {
        return sign;
    }
}
