/*
 * A general in-app web page: the title and url intent extras set the title bar and the page to
 * load, and the back key steps through the page history first.
 */
package com.elsanix.myframe.ui.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.matilda.R;
import com.elsanix.myframe.ui.BaseUI;

/**
 * 通用网页: 标题 title, 地址 url
 */
@ContentView(R.layout.web_ui)
public class WebUI extends BaseUI {
    @ViewInject(R.id.wv_web)
    private WebView wv_web;

    @Override
    protected void back() {
        // The back key walks the page history before leaving the screen.
        if (wv_web.canGoBack()) {
            wv_web.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void setControlBasis() {
        setTitle(getIntent().getStringExtra("title"));
        setZhuangTaiLan();
    }

    @Override
    protected void prepareData() {
        wv_web.getSettings().setJavaScriptEnabled(true);
        wv_web.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient makes links load inside this WebView instead of being handed to an
        // external browser; JavaScript and DOM storage are turned on for pages that need them.
        wv_web.setWebViewClient(new WebViewClient());
        wv_web.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onLoadOver() {
    }
}
