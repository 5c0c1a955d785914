package com.elsanix.myframe.ui.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

/**
 * 网页的文件选择: 打开系统文件选择, 结果由 activity 的 onActivityResult (请求码 1) 交给它的
 * public 字段 mUploadMessage
 */
public class MyWebChromeClient extends WebChromeClient {
    // The request code both callers check in onActivityResult.
    private static final int FILECHOOSER_RESULTCODE = 1;
    private Activity activity;

    /**
     * uploadMessage is the activity's current callback (null until a page asks for a file); the
     * callback the page hands over later is written into the activity's mUploadMessage field.
     */
    public MyWebChromeClient(Activity activity, ValueCallback<Uri> uploadMessage) {
        this.activity = activity;
    }

    // WebView calls this hidden method when a page's file input is tapped.
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        try {
            activity.getClass().getField("mUploadMessage").set(activity, uploadMsg);
        } catch (Exception e) {
            uploadMsg.onReceiveValue(null);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        activity.startActivityForResult(Intent.createChooser(intent, "文件选择"), FILECHOOSER_RESULTCODE);
    }
}
