/*
 * Runs a card payment inside a web view: setControlBasis reads the order number and total price
 * from the intent and sets up the presenter and the page listener, then prepareData asks CmbPayP
 * for the payment configuration. When getCMBpay receives a successful reply, LoadUrl builds a
 * signed JSON request from that configuration and the order data, wraps it in a self-submitting
 * HTML form and loads it into cmbWebView. The page listener watches for the return URL held in
 * backUrl; when the web view starts loading it, the screen closes and PayUI opens with a success
 * flag.
 */
package com.elsanix.myframe.ui.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.matilda.R;
import com.elsanix.myframe.beans.CmbPayBean;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.home.homeuip.CmbPayP;
import com.elsanix.myframe.utils.cmb.CMBBaseJsonRequestData;
import com.elsanix.myframe.utils.cmb.CMBPayReqData;
import com.elsanix.myframe.utils.cmb.CMBUtil;
import com.elsanix.myframe.utils.cmb.CMBWebView;

@ContentView(R.layout.activity_pay_cmb)
public class CmbPayUI extends BaseUI implements CmbPayP.CmbPayUIface {

    @ViewInject(R.id.webview)
    private CMBWebView cmbWebView;

    private String proTitle;
    private String underorder;
    private String totalPrice;

    private String orderNo;
    private String amount;
    private String backUrl;

    private String agrNo;
    private String merchantSerialNo;
    private String orderTime;

    private CmbPayP cmbPayP;

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("招行一卡通");
        Intent intent = getIntent();
        proTitle = intent.getStringExtra("proTitle");
        underorder = intent.getStringExtra("underorder");
        totalPrice = intent.getStringExtra("totalPrice");

        // The presenter gets this screen as its callback target, so its reply arrives in
        // getCMBpay.
        cmbPayP = new CmbPayP(this, getActivity());

        // The same backUrl is sent as the return URL and compared in CMBWebViewClient, so both
        // uses see one string.
        backUrl = application.getString(R.string.cmbsuccess);

        cmbWebView.setWebViewClient(new CMBWebViewClient());

        setZhuangTaiLan();
    }

    @Override
    protected void prepareData() {
        // Needs cmbPayP from setControlBasis; the user's getC() value and the order number go with
        // the request.
        cmbPayP.getPayConfig(application.getUserBean().getC(), underorder);
    }

    @Override
    public void onLoadOver() {

    }

    private void LoadUrl(CmbPayBean.DataBean dataBean){
        // Both notice URLs are the service host with a path appended, e.g. host + cmbserversuccess
        // for payment and host + cmbserversign for signing; order ID, user ID, agreement, branch,
        // merchant numbers and key come from the server reply, order number and amount from the
        // intent.
        String jsondata = getJsonRequestData(dataBean.getOrderID(),
                dataBean.getUserID(), underorder, totalPrice,
                application.getResources().getString(R.string.service_host_address)
                        .concat(application.getString(R.string.cmbserversuccess)),
                backUrl,
                application.getResources().getString(R.string.service_host_address)
                        .concat(application.getString(R.string.cmbserversign)),
                dataBean.getAgrNo(), dataBean.getMerchantSerialNo(),
                dataBean.getBranchNo(), dataBean.getMerchantNo(),
                dataBean.getSecretKey());
        Log.e("CmbPayUI", "jsondata:"+jsondata);
        // Loading the form as an HTML page lets its script post it immediately.
        cmbWebView.loadData(getHtml(jsondata), "text/html", "utf-8");
    }

    private String getJsonRequestData(String orderId, String userId, String orderNo, String amount, String payNoticeUrl, String returnUrl,
                                      String signNoticeUrl, String agrNo, String merchantSerialNo,
                                      String branchNo, String merchentNo, String privateKey) {
        CMBBaseJsonRequestData<CMBPayReqData> requestData = new CMBBaseJsonRequestData<CMBPayReqData>();
        CMBPayReqData ywtPayReqData = new CMBPayReqData(userId, CMBUtil.getCurrentTime(), branchNo,
                merchentNo, CMBUtil.getYWTOrderTime(),
                orderId, amount, payNoticeUrl,
                returnUrl, agrNo, merchantSerialNo,
                signNoticeUrl, orderNo);
        // The sign is computed over the finished request data with the key from the server reply
        // and placed beside that data, so the data must not change after signing.
        String sresult = CMBUtil.getSign(ywtPayReqData, privateKey);
        requestData.setSign(sresult);
        Log.e("CmbPayUI", "sign:"+sresult);
        requestData.setReqData(ywtPayReqData);
        // disableHtmlEscaping keeps characters such as <, > and = literal instead of Gson's
        // unicode escapes.
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String json = gson.toJson(requestData);
        System.out.println(json);
        return json;
    }

    private String getHtml(String data) {
        String payUrl = application.getResources().getString(R.string.cmb_pay_url);
        // The JSON is posted as the hidden field jsonRequestData to cmb_pay_url; the submit button
        // is hidden and the script submits on load, so no form is shown.
        return "<form id=\"paysubmit\" name=\"paysubmit\" action=\"" + payUrl + "\"\n" +
                "  method=\"post\">\n" +
                "    <input type=\"hidden\" name=\"jsonRequestData\" value='" + data +
                "'/>\n" +
                "    <input style=\"display: none\" type=\"submit\" value=\"提交\" />\n" +
                "</form>\n" +
                "<script>document.forms['paysubmit'].submit();</script>";
    }

    @Override
    public void getCMBpay(CmbPayBean cmbPayBean) {
        // Only "1" counts as success; any other value shows a network-error toast and no page
        // loads.
        if(cmbPayBean.getSuccess().equals("1")) {
            LoadUrl(cmbPayBean.getData());
        }else{
            makeText("网络错误");
        }
    }

    /**
     * 监听
     */
    public class CMBWebViewClient  extends WebViewClient{
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Only an exact match with backUrl ends the payment; every other URL, including the
            // payment pages, loads normally.
            if (backUrl.equals(url)){
                finish();

                // PayUI is started with the "PAYSUCCESS" extra to signal a finished payment.
                Intent intent = new Intent(getActivity(), PayUI.class);
                intent.putExtra("PAYSUCCESS", "PAYSUCCESS");
                startActivity(intent);
            }
        }
    }

}
