/*
 * Shows a web page in a WebView, either a URL passed in or an itinerary page built for a scenic
 * id. setControlBasis reads the intent extras and installs a WebViewClient only when the
 * application has a getC() value, otherwise opening the login screen; prepareData picks pageUrl
 * and applies the WebView settings, and onResume loads pageUrl. For the "army" type, link taps
 * open MyNewTripDetialsUI with the stored trip details instead of navigating. Back walks the page
 * history only when the "isDealBack" extra is set.
 */
package com.elsanix.myframe.ui.mytrip;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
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
public class ItineraryDetailsUI extends BaseUI{

    @ViewInject(R.id.back)
    private RelativeLayout back;
    @ViewInject(R.id.rl_title)
    private RelativeLayout rl_title;
    @ViewInject(R.id.title_ll)
    private LinearLayout title_ll;
    @ViewInject(R.id.zhibo_wv)
    private WebView zhibo_wv;

    private WebChromeClient.CustomViewCallback customViewCallback;
    private String url;
    private String pageUrl;
    private String scenicId;
    /**
     * Read from the "isDealBack" extra with false as the default.
     */
    private boolean isDealBack = false;
    private String type;
    private String title;
    private String time;
    private String travelName;
    private String img;
    private String routeId;
    private String travelId;
    private String state;
    private String questionnaireUrl;

    @Override
    protected void back() {
        // Only with isDealBack set does Back step through the page history; otherwise, or once no
        // history is left, the screen closes.
        if(isDealBack && zhibo_wv != null && zhibo_wv.canGoBack()){
            zhibo_wv.goBack();
            return;
        }
        finish();
    }


    @Override
    protected void setControlBasis() {
        Intent intent = getIntent();
        scenicId = intent.getStringExtra("scenicId");
        url = intent.getStringExtra("url");
        isDealBack = intent.getBooleanExtra("isDealBack", isDealBack);
        type = intent.getStringExtra("type");
        // A non-empty "type" marks a trip page: the trip fields are kept for forwarding to
        // MyNewTripDetialsUI, and for "army" the title is fixed instead of taken from the "title"
        // extra.
        if (type != null && !TextUtils.isEmpty(type)){
            title = intent.getStringExtra("title");
            time = intent.getStringExtra("time");
            travelName = intent.getStringExtra("travelName");
            img = intent.getStringExtra("img");
            routeId = intent.getStringExtra("routeId");
            travelId = intent.getStringExtra("travelId");
            state = intent.getStringExtra("state");
            questionnaireUrl = intent.getStringExtra("questionnaireUrl");
            if ("army".equals(type)){
                setTitle("入营确认书");
            }else {
                setTitle(title);
            }
        }else {
            title = intent.getStringExtra("title");
            setTitle(title);
        }

        // With no getC() value the login screen is opened and no WebViewClient is installed here;
        // prepareData and onResume still build and load pageUrl.
        if(TextUtils.isEmpty(application.getC())){
            // 登录
            Intent intent1 = new Intent(this, LoginActivity.class);
            startActivity(intent1);
        }else{
            zhibo_wv.setWebViewClient(new WebViewClient(){
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    Log.d("myWebView", "onPageStarted  url=" + url);
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Log.d("myWebView", "shouldOverrideUrlLoading  url=" + url);
                    // For the "army" type every navigation the page attempts opens
                    // MyNewTripDetialsUI with the stored trip extras, and the WebView stays on the
                    // current page.
                    if (type != null && !TextUtils.isEmpty(type)){
                        if ("army".equals(type)){
                            Intent intentD = new Intent(ItineraryDetailsUI.this, MyNewTripDetialsUI.class);
                            intentD.putExtra("title", title);
                            intentD.putExtra("time", time);
                            intentD.putExtra("routeId", routeId);
                            intentD.putExtra("travelName", travelName);
                            intentD.putExtra("img", img);
                            intentD.putExtra("travelId", travelId);
                            intentD.putExtra("state", state);
                            intentD.putExtra("questionnaireUrl", questionnaireUrl);
                            startActivity(intentD);
                        }else {
                            view.loadUrl(url);
                        }
                    }else {
                        view.loadUrl(url);
                    }
                    // Returning true means the WebView does not load the URL by itself; in the
                    // non-army branches the explicit loadUrl keeps navigation inside this WebView.
                    return true;
                }

                @Override
                public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
                    WebResourceResponse response = dealInterceptRequest(s);
                    // A null from dealInterceptRequest falls through to the default WebViewClient
                    // handling, which supplies the response.
                    if(response == null){
                        response = super.shouldInterceptRequest(webView, s);
                    }
                    return response;
                }

                @Nullable
                public WebResourceResponse dealInterceptRequest(String url) {
                    Log.d("myWebView", "url=" + url);
                    WebResourceResponse response = null;
                    try {
                        if (TextUtils.isEmpty(url)) {
                            return null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return response;
                }
            });
        }
    }

    @Override
    protected void prepareData() {
        if(null != url && !TextUtils.isEmpty(url)) {
            // An explicit "url" extra wins; otherwise the page is built from the scenic id.
            // Example: scenicId "12" gives the service host, then the itineraryDetails path, then
            // "?c=" with the getC() value and "&scenicId=12".
            pageUrl = url;
        } else if(null != scenicId && !TextUtils.isEmpty(scenicId)){
            pageUrl = application.getResources().getString(R.string.service_host_address)
                    .concat(application.getString(R.string.itineraryDetails))
                    .concat("?c=" + application.getC())
                    .concat("&scenicId=" + scenicId);
        }else {
            pageUrl = ""; //默认网页
        }

        setWebSetting();
    }

    /**
     * JavaScript, DOM storage and the app cache are enabled, and wide viewport plus overview mode
     * make pages scale to the screen width; zoom controls are built in.
     */
    private void setWebSetting() {
        WebSettings webSetting = zhibo_wv.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setPluginState(WebSettings.PluginState.ON);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setDefaultTextEncodingName("UTF-8");
        zhibo_wv.setBackgroundColor(Color.TRANSPARENT);
        zhibo_wv.setVisibility(View.VISIBLE);
        webSetting.setAppCacheEnabled(true);
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSetting.setDomStorageEnabled(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setSavePassword(true);
        webSetting.setSaveFormData(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page reloads on every resume, so returning from the login screen or
        // MyNewTripDetialsUI refreshes it; pageUrl must already have been set by prepareData.
        zhibo_wv.loadUrl(pageUrl);
    }

    @Override
    public void onLoadOver() {

    }
}
