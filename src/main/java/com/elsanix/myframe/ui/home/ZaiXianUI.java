/*
 * Opens an online consultation web page in a WebView with JavaScript on, and turns the page's
 * alert and confirm calls into native dialogs. prepareData configures the view, builds the address
 * from the getZaiXian string and loads it. File choices made through the chrome client return in
 * onActivityResult and reach the page through mUploadMessage.
 */
package com.elsanix.myframe.ui.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lidroid.mutils.utils.Log;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.matilda.R;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.web.MyWebChromeClient;

/**
 * 在线咨询
 */
@ContentView(R.layout.mytrip_zaixian)
public class ZaiXianUI extends BaseUI {
	@ViewInject(R.id.wv_travel)
	private WebView wv_travel;// 在线咨询内容
	private String url;// URL
	public ValueCallback<Uri> mUploadMessage;
	public final static int FILECHOOSER_RESULTCODE = 1;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {

	}

	@Override
	protected void prepareData() {
		wv_travel.getSettings().setJavaScriptEnabled(true);// 是否支持javaScript有某些页面没有Js代码的话，影响显示效果
		// Lets page scripts open windows without a user gesture.
		wv_travel.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		wv_travel.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		// The query parameters are appended to the string resource exactly as written.
		url = application.getResources().getString(R.string.getZaiXian) + "?siteId=YOUR_SITE_ID&userId=YOUR_USER_ID";
		wv_travel.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Log.e("--------->" + url);
				// Returning false lets the WebView follow every link itself; the override only
				// logs.
				return false;
			}

			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				makeText("同步失败，请检查网络或请稍候再试");
			}

		});
		wv_travel.setWebChromeClient(new MyWebChromeClient(ZaiXianUI.this, mUploadMessage) {
			@Override
			public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
				AlertDialog.Builder builder = new AlertDialog.Builder(ZaiXianUI.this);
				builder.setMessage(message).setNeutralButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						finish();
					}
				}).show();
				// 必须调用此方法来确定我操作完毕了
				result.cancel();
				return true;
			}

			@Override
			public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
				AlertDialog.Builder builder = new AlertDialog.Builder(ZaiXianUI.this);
				builder.setMessage(message).setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// confirm() makes the page's confirm() call return true.
						result.confirm();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// cancel(), unlike dismiss(), fires the OnCancelListener below, so the
						// "取消" button and the back key both report result.cancel() to the page.
						dialog.cancel();
					}
				}).setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						// 必须调用此方法来确定我操作完毕了
						result.cancel();
					}
				}).show();
				return true;
			}
		});
		Log.i("louurl", url + "--------");
		wv_travel.loadUrl(url);
	}

	@Override
	public void onLoadOver() {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (requestCode == FILECHOOSER_RESULTCODE) {
			if (null == mUploadMessage)
				return;
			// Null for a cancelled chooser or a missing intent; the callback is then cleared so it
			// is answered only once.
			Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
			mUploadMessage.onReceiveValue(result);
			Log.e("--------->" + result);
			mUploadMessage = null;
		}
	}
}
