/*
 * Shows an agreement page for one order in a web view, with the order number taken from the
 * launching intent; links inside the page are not intercepted.
 */
package com.elsanix.myframe.ui.home;

import android.content.Intent;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.matilda.R;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.mylivebroadcast.VideoEnabledWebView;

/**
 * 内容：协议界面
 */
@ContentView(R.layout.activity_protokoll)
public class ProtokollVip extends BaseUI{
    @ViewInject(R.id.webView)
    private VideoEnabledWebView webView;//协议网页

    private String s;//拼接的字符串
    private Intent intent;//意图

    private String orderNo;

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("协议");
        // prepareData reads intent, so this must run first.
        intent=getIntent();
        setZhuangTaiLan();
    }

    @Override
    protected void prepareData() {
        orderNo = intent.getStringExtra("orderNo");
        // The order number is appended as given, without encoding, so a missing extra becomes the
        // text "null".
        s=application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.protokoll)).concat("?c="+application.getC()).concat("&orderNo="+orderNo);
        webView.loadUrl(s);
    }

    @Override
    public void onLoadOver() {

    }
}
