/*
 * Gives a WebView fullscreen video. When the page asks for fullscreen, onShowCustomView receives
 * the video's view and the WebView's callback. It hides the normal layout, puts the video view
 * into the video container and tells the registered listener. onHideCustomView reverses each step
 * and calls onCustomViewHidden on the stored callback. isVideoFullscreen is the state shared by
 * show, hide and onBackPressed, and it gates both of the latter.
 */
package com.elsanix.myframe.ui.mylivebroadcast;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

/**
 * 网页视频全屏：页面请求全屏时隐藏普通布局，把视频视图放进视频布局，并通知回调；
 * 退出全屏（或按返回键）时恢复。
 */
public class VideoEnabledWebChromeClient extends WebChromeClient {

    public interface ToggledFullscreenCallback {
        void toggledFullscreen(boolean fullscreen);
    }

    private final View activityNonVideoView;
    private final ViewGroup activityVideoView;
    private final View loadingView;
    /**
     * videoView and videoViewCallback are non-null only while this is true. They are set in
     * onShowCustomView and cleared in onHideCustomView.
     */
    private boolean isVideoFullscreen;
    private View videoView;
    private CustomViewCallback videoViewCallback;
    private ToggledFullscreenCallback toggledFullscreenCallback;

    public VideoEnabledWebChromeClient(View activityNonVideoView, ViewGroup activityVideoView, View loadingView, VideoEnabledWebView webView) {
        this.activityNonVideoView = activityNonVideoView;
        this.activityVideoView = activityVideoView;
        this.loadingView = loadingView;
    }

    public void setOnToggledFullscreen(ToggledFullscreenCallback callback) {
        this.toggledFullscreenCallback = callback;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        isVideoFullscreen = true;
        videoView = view;
        videoViewCallback = callback;
        activityNonVideoView.setVisibility(View.INVISIBLE);
        // The video view is stretched to fill the container in both directions.
        activityVideoView.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        activityVideoView.setVisibility(View.VISIBLE);
        if (toggledFullscreenCallback != null) {
            toggledFullscreenCallback.toggledFullscreen(true);
        }
    }

    @Override
    public void onHideCustomView() {
        // The early return stops a second hide, or a back press when not fullscreen, from using
        // the nulled view and callback.
        if (!isVideoFullscreen) {
            return;
        }
        isVideoFullscreen = false;
        activityVideoView.setVisibility(View.INVISIBLE);
        activityVideoView.removeView(videoView);
        activityNonVideoView.setVisibility(View.VISIBLE);
        // Tells the WebView that fullscreen has ended. It is called once for each
        // onShowCustomView.
        videoViewCallback.onCustomViewHidden();
        // Cleared so the finished video view and its callback are no longer held.
        videoView = null;
        videoViewCallback = null;
        if (toggledFullscreenCallback != null) {
            toggledFullscreenCallback.toggledFullscreen(false);
        }
    }

    @Override
    public View getVideoLoadingProgressView() {
        // The view the WebView shows while the video is loading.
        return loadingView;
    }

    /**
     * @return 是否处理了返回键（全屏时退出全屏）
     */
    public boolean onBackPressed() {
        // An activity should call this first from its own onBackPressed and handle back itself
        // only when this returns false.
        if (isVideoFullscreen) {
            onHideCustomView();
            return true;
        }
        return false;
    }
}
