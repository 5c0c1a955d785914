/*
 * WebView subclass that declares only the XML-inflation constructor, so it is meant to be placed
 * in a layout file.
 */
package com.elsanix.myframe.ui.mylivebroadcast;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 可全屏播放网页视频的WebView，全屏由 VideoEnabledWebChromeClient 处理
 */
public class VideoEnabledWebView extends WebView {

    public VideoEnabledWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
