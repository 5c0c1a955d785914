/*
 * Shows a fixed course page in one WebView and keeps all link navigation inside that view.
 * prepareData builds the address from application.getC(), and initWebView sets up the view and
 * starts the load. When a video asks for full screen, its view goes into a black FullscreenHolder
 * laid over the window's decor view, and the window is switched to full screen and landscape.
 * hideCustomView undoes each of these steps. The back key first leaves full screen, then steps
 * back in history, and finally returns to the TAB1 tab.
 */
package com.elsanix.myframe.ui.mylivebroadcast;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebChromeClient.CustomViewCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.matilda.R;
import com.elsanix.myframe.enums.EnumTAB;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.TabUI;

@ContentView(R.layout.activity_zhibo)
public class LuKeWebUI extends BaseUI {
    @ViewInject(R.id.zhibo_wv)
    private WebView zhibo_wv;
    private String webUrl;

    /**
     * Non-null only while a video is full screen; together with fullscreenContainer and
     * customViewCallback it holds that state.
     */
    private View customView;
    private FrameLayout fullscreenContainer;
    private CustomViewCallback customViewCallback;
    /**
     * Used both for the video view inside the holder and for the holder inside the decor view, so
     * each fills its parent.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    @Override
    protected void back() {
        // Goes straight to the tab screen without the history check that onKeyUp makes.
        Intent intent = new Intent(getActivity(), TabUI.class);
        startActivity(intent);
        TabUI.getTabUI().setCurrentTabByTag(EnumTAB.TAB1);
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("微课");
    }

    @Override
    protected void prepareData() {
        webUrl = "http://www.course.example/".concat("?c=" + application.getC())
                .concat("&from=MDZX");
        initWebView();
    }

    public void initWebView() {

        // The later setWebChromeClient call replaces this client, so only the anonymous one below
        // takes effect.
        WebChromeClient wvcc = new WebChromeClient();
        WebSettings webSettings = zhibo_wv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        // Every load is fetched from the network and never from the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        zhibo_wv.setWebChromeClient(wvcc);

        WebViewClient wvc = new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded in this same view, and returning true stops the default
                // handling from loading it a second time.
                zhibo_wv.loadUrl(url);

                return true;
            }
        };
        zhibo_wv.setWebViewClient(wvc);
        zhibo_wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public View getVideoLoadingProgressView() {
                // An empty full-size frame is what shows while a video is still loading.
                FrameLayout frameLayout = new FrameLayout(LuKeWebUI.this);
                frameLayout.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {

                showCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                hideCustomView();
            }
        });
        zhibo_wv.loadUrl(webUrl);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Reloading on stop restarts the page, which also stops any playing video.
        zhibo_wv.reload();
    }

    @Override
    protected void onResume() {
        super.onResume();
        zhibo_wv.onResume();
        zhibo_wv.resumeTimers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        zhibo_wv.stopLoading();

        zhibo_wv.setWebChromeClient(null);
        zhibo_wv.setWebViewClient(null);
        zhibo_wv.destroy();

        zhibo_wv = null;
    }

    private void showCustomView(View view, CustomViewCallback callback) {
        // A second request while one video is already full screen is refused at once.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        this.getWindow().getDecorView();

        // The decor view is cast to FrameLayout so the holder can be stacked over the whole
        // window, status bar area included.
        FrameLayout decor = (FrameLayout) this.getWindow().getDecorView();
        fullscreenContainer = new FullscreenHolder(this);
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        customView = view;
        setStatusBarVisibility(false);
        customViewCallback = callback;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Also sets full screen on the parent activity's window, the one that hosts this activity.
        getParent().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);// 隐藏状态栏
    }

    private void hideCustomView() {
        if (customView == null) {
            return;
        }

        setStatusBarVisibility(true);
        FrameLayout decor = (FrameLayout) this.getWindow().getDecorView();
        // Removes the holder and clears the state before calling the player back, then restores
        // portrait and the parent window flags.
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        zhibo_wv.setVisibility(View.VISIBLE);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        WindowManager.LayoutParams attrs = getParent().getWindow()
                .getAttributes();
        // Clears only the full-screen bit and keeps the parent window's other flags.
        attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        this.getParent().getWindow().setAttributes(attrs);
        getParent().getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    private void setStatusBarVisibility(boolean visible) {
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        // setFlags changes only the masked bit: visible passes 0 and clears FLAG_FULLSCREEN,
        // hidden sets it.
        this.getWindow().setFlags(flag,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Each back-key release does only one step: it leaves full screen, goes back one
                // page, or leaves for the tab screen. True marks the key as handled.
                if (customView != null) {
                    hideCustomView();
                } else if (zhibo_wv.canGoBack()) {
                    zhibo_wv.goBack();// 返回前一个页面
                } else {
                    Intent intent = new Intent(getActivity(), TabUI.class);
                    startActivity(intent);
                    TabUI.getTabUI().setCurrentTabByTag(EnumTAB.TAB1);
                    finish();
                }
                return true;
            default:
                break;
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onLoadOver() {
    }

    /**
     * A black backdrop for the full-screen video.
     */
    static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            // Consumes every touch that reaches it, so touches do not pass through to the views
            // underneath.
            return true;
        }

    }
}
