/*
 * Shows the live-broadcast web page in a WebView inside a BaseUI screen. The page URL is the
 * service host plus the zhibo path, with a c query parameter appended when application.getC() is
 * non-empty. When getC() is empty, the screen also starts LoginActivity and sets firstTime, so
 * onResume can reload the page with the parameter once getC() returns a value. Every link click
 * inside the page is routed through the WebViewClient set in setWebSetting.
 */
package com.elsanix.myframe.ui.mylivebroadcast;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.matilda.R;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.login.LoginActivity;

@ContentView(R.layout.activity_zhibo)
public class ZhiBoUI extends BaseUI {

    @ViewInject(R.id.title_ll)
    private LinearLayout title_ll;

    @ViewInject(R.id.zhibo_wv)
    private WebView zhibo_wv;

    @ViewInject(R.id.rl_title)
    private RelativeLayout rl_title;

    @ViewInject(R.id.back)
    private RelativeLayout back;

    private String zhiboUrl;

    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * True only while the page was loaded without the c parameter and has not yet been reloaded
     * with it.
     */
    private boolean firstTime = false;

    @Override
    protected void back() {
        this.finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("直播");

        // The login screen opens on top of this one, and this screen stays underneath; onResume
        // reloads it if getC() is non-empty on return.
        if (TextUtils.isEmpty(application.getC())) {
            Intent intent = new Intent(ZhiBoUI.this, LoginActivity.class);
            startActivity(intent);
        }
    }


    @Override
    protected void prepareData() {
        setWebSetting();
        if (!TextUtils.isEmpty(application.getC())) {
            firstTime = false;
            // For example, a host h, path p and getC() value v give h + p + "?c=v".
            zhiboUrl = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.zhibo)).concat("?c=" + application.getC());
        } else {
            firstTime = true;
            zhiboUrl = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.zhibo));
        }

        zhibo_wv.loadUrl(zhiboUrl);

    }

    @Override
    public void onLoadOver() {
    }

    private void setWebSetting() {
        WebSettings webSettings = zhibo_wv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        zhibo_wv.setBackgroundColor(Color.TRANSPARENT); //设置背景色
        //WebView加载的内容需要可见才能交互的
        zhibo_wv.setVisibility(View.VISIBLE);

        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);
        zhibo_wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation returns true, so the WebView never follows a link by itself.
                // The base URL and liveType links load in place, userId links open ExampleActivity
                // with both the base URL and the clicked one, and any other link sends the page
                // back to zhiboUrl.
                if (url.equals(zhiboUrl)){
                    view.loadUrl(zhiboUrl);
                }else if (url.indexOf("liveType") > 0){
                    view.loadUrl(url);
                }else if (url.indexOf("userId") > 0){

                    Intent intent = new Intent(getActivity(), ExampleActivity.class);
                    intent.putExtra("url",zhiboUrl);
                    intent.putExtra("url_now",url);
                    startActivity(intent);
                }else {
                    view.loadUrl(zhiboUrl);
                }
                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The reload happens only once, because firstTime is cleared here; later resumes leave the
        // page as it is.
        if (!TextUtils.isEmpty(application.getC()) && firstTime){
            firstTime = false;
            zhiboUrl = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.zhibo)).concat("?c=" + application.getC());
            zhibo_wv.loadUrl(zhiboUrl);
        }
    }
}
