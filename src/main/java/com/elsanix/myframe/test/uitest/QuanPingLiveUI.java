/*
 * Shows a web page in a WebView and lets the page's video go full screen. setControlBasis reads
 * the "url_now" extra, sets up the WebView with a chrome client, a page client and a JavaScript
 * bridge, then loads that page. When the page asks for a custom view, the chrome client hides the
 * WebView and puts the view into videoLayout. It keeps the callback in mCallBack so the hide path
 * can return it. The chrome client and the bridge both call fullScreen, which flips the
 * orientation each time it runs.
 */
package com.elsanix.myframe.test.uitest;

import com.elsanix.myframe.ui.mylivebroadcast.TagUtils;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.matilda.R;
import com.elsanix.myframe.ui.BaseUI;

/**
 * 直播全屏
 */
@ContentView(R.layout.activity_quanping)
public class QuanPingLiveUI extends BaseUI {


    @ViewInject(R.id.webView)
    private WebView webView;
    @ViewInject(R.id.videoLayout)
//    限定一个FrameLayout显示全屏视频
    private FrameLayout videoLayout;

    /**
     * Set in onShowCustomView and used by onHideCustomView to tell the WebView the custom view is
     * gone; it stays null until a custom view has been shown.
     */
    private WebChromeClient.CustomViewCallback mCallBack;
    private String url;
    private String url_now;

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        url_now = intent.getStringExtra("url_now");
        initWebView();
        webView.loadUrl(url_now);
        webView.addJavascriptInterface(new JsObject(), "onClick");
    }

    @Override
    protected void prepareData() {
    }

    @Override
    public void onLoadOver() {
    }

    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // The chrome client gets the show and hide custom view calls that drive the full-screen
        // video; the page client injects script after each load.
        webView.setWebChromeClient(new CustomWebViewChromeClient());
        webView.setWebViewClient(new CustomWebClient());
        webView.addJavascriptInterface(new JsObject(), "onClick");
    }

    private class CustomWebViewChromeClient extends WebChromeClient {

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            fullScreen();
            webView.setVisibility(View.GONE);
            videoLayout.setVisibility(View.VISIBLE);
            videoLayout.addView(view);
            mCallBack = callback;
        }

        @Override
        public void onHideCustomView() {
            fullScreen();
            if (mCallBack != null) {
                mCallBack.onCustomViewHidden();
            }
            webView.setVisibility(View.VISIBLE);
            videoLayout.removeAllViews();
            videoLayout.setVisibility(View.GONE);
        }
    }

    private class CustomWebClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Runs on every finished page, so the script that TagUtils.getJs builds for the new
            // URL is loaded again after each navigation.
            String js = TagUtils.getJs(url);
            view.loadUrl(js);
        }
    }

    private class JsObject {
        @JavascriptInterface
        public void fullscreen() {
            // Page scripts call in on the WebView's bridge thread; the window changes on the main one.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    fullScreen();
                }
            });
        }
    }

    private void fullScreen() {
        // This is a toggle. Portrait turns to landscape with the window set full screen, and any
        // other orientation turns back to portrait. For example, a custom view shown in portrait
        // rotates to landscape, and hiding it rotates back.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the WebView history, and the activity closes only when there is
        // none.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

}
