/*
 * Shows the help page in a WebView loaded from the service host string joined with the help path
 * string. Followed links stay in the view, and back walks its history first.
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
 * 帮助
 */
@ContentView(R.layout.vip_help)
public class HelpUI extends BaseUI{

    @ViewInject(R.id.wv_vip_help)
    private WebView wv_vip_helpl;

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("帮助");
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
        WebSettings webSettings = wv_vip_helpl.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        // The two resource strings are joined with nothing between them.
        String url = getResources().getString(R.string.service_host_address).concat(getString(R.string.help));
        wv_vip_helpl.loadUrl(url);
        wv_vip_helpl.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true keeps navigation inside this WebView.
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
                // While history exists, back only steps the page. With none left, or for any other
                // key, super.onKeyDown decides.
                if (wv_vip_helpl.canGoBack()) {
                    testBoolean = true;
                    wv_vip_helpl.goBack();
                }
                break;
        }
        if (!testBoolean) {
            testBoolean = super.onKeyDown(keyCode, event);
        }
        return testBoolean;
    }
}
