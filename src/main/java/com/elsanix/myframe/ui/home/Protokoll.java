/*
 * Shows an agreement page for one product in a web view, using a URL built from the launching
 * intent's extras. Any navigation the page tries is blocked and turned into an order-details
 * request through OrderDetailsP. The interface getters hand that presenter the product id, order
 * count, coupon code and note, all read from the same intent. The result callbacks on this screen
 * do nothing with the reply.
 */
package com.elsanix.myframe.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.matilda.R;
import com.elsanix.myframe.beans.OrderDetailsBeanX;
import com.elsanix.myframe.beans.homebean.PayBean;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.home.homeuip.OrderDetailsP;
import com.elsanix.myframe.ui.mylivebroadcast.VideoEnabledWebView;

/**
 * 内容：协议界面
 */
@ContentView(R.layout.activity_protokoll)
public class Protokoll extends BaseUI implements OrderDetailsP.OrderDetailsface{
    @ViewInject(R.id.webView)
    private VideoEnabledWebView webView;//协议网页

    /**
     * The full agreement URL, built once in prepareData.
     */
    private String s;//拼接的字符串
    private Intent intent;//意图

    private OrderDetailsP orderDetailsP;//订单详情p层
    private String proID;//产品id
    private String userName;//用户姓名
    private String parentName;//家长姓名

    private String type;

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("协议");
        // prepareData and every interface getter read intent, so this method must run before any
        // of them.
        orderDetailsP=new OrderDetailsP(this,getActivity());
        intent=getIntent();
        setZhuangTaiLan();
    }

    @Override
    protected void prepareData() {
        proID = intent.getStringExtra("ProID");
        userName=intent.getStringExtra("userName");
        parentName=intent.getStringExtra("parentName");
        // The URL is the host and protokoll path, then c and proID added as given, and userName and
        // parentName URL-encoded. A missing extra is added as the text "null".
        s=application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.protokoll)).concat("?c="+application.getC()).concat("&proID="+proID).concat("&userName="+Uri.encode(userName)).concat("&parentName="+Uri.encode(parentName));
        webView.loadUrl(s);
        //拦截网页内跳转，改为请求订单详情
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Every URL the page tries to open starts the order-details request instead; the
                // url argument itself is never looked at.
                orderDetailsP.getOrderDetials();

                // Returning true stops the web view from loading that URL, so the agreement page
                // stays on screen.
                return true;

            }

        });
    }


    /** 监听器重写方法 **/
    @Override
    public String getProID() {
        // Reads the extra again instead of the proID field, so it returns the same value even
        // before prepareData has run.
        return intent.getStringExtra("ProID");
    }

    @Override
    public String getOrderCounts() {
        return intent.getStringExtra("OrderCounts");
    }

    @Override
    public String getCouponCode() {
        return intent.getStringExtra("CouponCode");
    }// 获取优惠券码

    @Override
    public String getinfo() {
        return intent.getStringExtra("info");//获取备注
    }

    @Override
    public void getOrder(OrderDetailsBeanX orderDetailsBeanX) {

    }

    @Override
    public void getPayComment(PayBean payBean) {

    }

    @Override
    public void useYouHuiQuan(String s) {

    }

    @Override
    public void useYouHuiQuanFaile() {

    }

    @Override
    public void removeList() {

    }

    @Override
    public void onLoadOver() {

    }
}
