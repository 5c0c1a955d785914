package com.elsanix.myframe.utils.cmb;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 招行一网通支付页: a WebView with JavaScript on, which the self-submitting pay form needs.
 */
public class CMBWebView extends WebView {

    public CMBWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }
}
