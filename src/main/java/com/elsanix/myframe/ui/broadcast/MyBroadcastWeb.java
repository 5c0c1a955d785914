/*
 * Shows a web page in a WebView, taking its address from the "url" intent extra. prepareData first
 * applies the WebView settings (JavaScript, DOM storage, cache, zoom, fit-to-width) and then loads
 * the page. The client keeps every clicked link inside this same WebView, and back() walks that
 * history before it leaves for the tab screen.
 */
package com.elsanix.myframe.ui.broadcast;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.matilda.R;
import com.elsanix.myframe.enums.EnumTAB;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.TabUI;

/**
 * 我的 - 自定义直播，web界面
 */
@ContentView(R.layout.activity_zhibo)
public class MyBroadcastWeb extends BaseUI {
    /**
     * Filled in by xUtils view injection from the layout, so it can only be used once the content
     * view has been set.
     */
    @ViewInject(R.id.zhibo_wv)
    public WebView zhibo_wv;

    @Override
    protected void back() {
        // While the WebView has history, back goes one page back inside it instead of closing the
        // screen.
        if (zhibo_wv.canGoBack()) {
            zhibo_wv.goBack();// 返回前一个页面
        } else {
            //切换到首页tab
            Intent intent = new Intent(getActivity(), TabUI.class);
            startActivity(intent);
            TabUI.getTabUI().setCurrentTabByTag(EnumTAB.TAB1);
            finish();
        }
    }

    @Override
    public void onLoadOver() {

    }

    /**
     * 设置组件的基本属性
     */
    @Override
    protected void setControlBasis() {
        // The title is left empty, so the screen shows only the web content.
        setTitle("");
    }

    /**
     * 在这里获取数据
     */
    @Override
    protected void prepareData() {
        // Settings are applied before loadUrl so that the first page already loads with JavaScript
        // and storage enabled.
        setWebSetting();
        // When the "url" extra is missing or empty, the empty string is loaded instead.
        zhibo_wv.loadUrl((getIntent().getStringExtra("url") != null && !TextUtils.isEmpty(getIntent().getStringExtra("url"))) ? getIntent().getStringExtra("url") : "");
    }

    /**
     * 设置渲染
     */
    private void setWebSetting() {
        WebSettings webSettings = zhibo_wv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true); // 允许访问文件
        webSettings.setDefaultTextEncodingName("UTF-8");
        // A transparent background lets the layout behind the WebView show through until the page
        // paints.
        zhibo_wv.setBackgroundColor(Color.TRANSPARENT);// 设置背景颜色 透明
        zhibo_wv.setVisibility(View.VISIBLE);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Wide viewport together with overview mode scales the page to the screen width.
        webSettings.setUseWideViewPort(true); // 缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);
        // Returning true after loading the URL in zhibo_wv keeps navigation in the app rather than
        // handing it to a browser, and it adds each page to the history that back() uses.
        zhibo_wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                zhibo_wv.loadUrl(url);
                return true;
            }
        });
    }
}
