/*
 * Shows the visa-process web page for one order and closes once the page tries to navigate
 * anywhere. prepareData reads the order number and a page value from the launching intent, builds
 * the page address, configures the web view and loads it. The web view client turns any navigation
 * the loaded page starts into a presenter request for that order's material, followed by finishing
 * the screen. The presenter callbacks getVisa and onLoadOver leave the screen unchanged.
 */
package com.elsanix.myframe.ui.vip;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.matilda.R;
import com.elsanix.myframe.beans.vip.MyVisaBean;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.mylivebroadcast.VideoEnabledWebView;
import com.elsanix.myframe.ui.vip.uip.MyVisaUIP;

@ContentView(R.layout.activity_visa_step)
public class MyVisaUI extends BaseUI implements MyVisaUIP.MyVisaUIPInterface {

    /**
     * WebView
     */
    @ViewInject(R.id.wv_visa)
    private VideoEnabledWebView wv_visa;
    @ViewInject(R.id.wv_visa_see)
    private TextView wv_visa_see;
    /** 底部旅行小贴示 */
    @ViewInject(R.id.rl_travel)
    private RelativeLayout rl_travel;

    /**
     * Presenter created in prepareData with this screen as its callback; the navigation handler
     * uses it to request the order's material.
     */
    private MyVisaUIP myVisaUIP;
    /**
     * Order number taken from the "underorder" extra; it is used both in the page address and in
     * the material request.
     */
    private String ordernumber;
    private int page;
    private String url;

    @Override
    public void onLoadOver() {

    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("签证流程");
        setZhuangTaiLan();
    }

    @Override
    protected void prepareData() {
        myVisaUIP = new MyVisaUIP(this, getActivity());
        Intent intent = getIntent();
        ordernumber = intent.getStringExtra("underorder");
        // Falls back to 0 when the launching intent carries no "page" extra.
        page = intent.getIntExtra("page", 0);
        // The address is the service host, then the getVisa path, then "?ordernumber=" and the
        // order number, so order ABC gives host + path + "?ordernumber=ABC"; a missing extra
        // leaves the text null in its place.
        url = getResources().getString(R.string.service_host_address).concat(getString(R.string
                .getVisa) + "?ordernumber=" + ordernumber);

        wv_visa.getSettings().setJavaScriptEnabled(true);
        wv_visa.getSettings().setBuiltInZoomControls(true);
        wv_visa.getSettings().setUseWideViewPort(true);
        wv_visa.getSettings().setLoadWithOverviewMode(true);
        wv_visa.getSettings().setSupportMultipleWindows(true);

        // 滚动条
        wv_visa.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY); // 滚动条在WebView内侧显示

        // Every navigation the loaded page starts ends this screen, whatever its target: the
        // target is ignored, the presenter is asked for the order's material, and back() finishes
        // the activity.
        wv_visa.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                myVisaUIP.getMaterial(ordernumber);
                back();
                return true;//拦截跳转，不在webview中加载该url
            }
        });

        // The client is attached before loading, so navigations started from the loaded page are
        // already caught by it.
        wv_visa.loadUrl(url);
    }

    @Override
    public void getVisa(MyVisaBean myMaterialBean) {

    }
}
