/*
 * Shows the page named by the getLink extra in a WebView with JavaScript and DOM storage on, puts
 * each page's title in the bar as it arrives, and steps back through the page history before
 * closing the screen.
 */
package com.elsanix.myframe.ui.home;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.matilda.R;
import com.elsanix.myframe.ui.BaseUI;

/**
 * 轮播图/链接的网页 (getLink)
 */
@ContentView(R.layout.pager_ui)
public class PagerUI extends BaseUI {
    @ViewInject(R.id.wv_pager)
    private WebView wv_pager;

    @Override
    protected void back() {
        // The back key walks the page history before leaving the screen.
        if (wv_pager.canGoBack()) {
            wv_pager.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void setControlBasis() {
        // An empty title still makes the bar visible at once, before any page title arrives.
        setTitle("");
        setZhuangTaiLan();
    }

    @Override
    protected void prepareData() {
        wv_pager.getSettings().setJavaScriptEnabled(true);
        wv_pager.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        wv_pager.setWebViewClient(new WebViewClient());
        wv_pager.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                setTitle(title);
            }
        });
        wv_pager.loadUrl(getIntent().getStringExtra("getLink"));
    }

    @Override
    public void onLoadOver() {
    }
}
