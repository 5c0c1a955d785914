/*
 * Shows the about page in a WebView, loading the address made from the service host and about-us
 * path strings. Links followed on the page stay inside the view, and the back key walks that page
 * history before the screen itself handles back.
 */
package com.elsanix.myframe.ui.vip;

import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.matilda.R;
import com.elsanix.myframe.ui.BaseUI;

/**
 * Description : 关于我们
 */
@ContentView(R.layout.vip_about_us)
public class AboutUsUI extends BaseUI{

    @ViewInject(R.id.wv_vip_about_us)
    private WebView wv_vip_about_us;

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("关于我们");
        setZhuangTaiLan();
    }

    @Override
    protected void prepareData() {
        initWebview();
    }

    @Override
    public void onLoadOver() {

    }

    /**
     * 初始化webview
     */
    private void initWebview() {
        WebSettings webSettings = wv_vip_about_us.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        // The path string is appended directly to the host string, so any separator between them
        // must be part of one of the two strings.
        String url = getResources().getString(R.string.service_host_address).concat(getString(R.string.aboutUs));
        wv_vip_about_us.loadUrl(url);
        wv_vip_about_us.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean testBoolean = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back first steps back in web history. After following one link, the first back
                // press returns to the about page and the next reaches super.onKeyDown. Any other
                // key goes straight to super.
                if (wv_vip_about_us.canGoBack()) {
                    testBoolean = true;
                    wv_vip_about_us.goBack();
                }
                break;
        }
        if (!testBoolean) {
            testBoolean = super.onKeyDown(keyCode, event);
        }
        return testBoolean;
    }
}
