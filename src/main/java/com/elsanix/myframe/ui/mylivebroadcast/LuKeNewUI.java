/*
 * Shows a course page in a WebView, picking its address from the launch extras and letting video
 * play full screen. setControlBasis stores the "adCourseId" and "url" extras, and prepareData uses
 * them to build the query string it loads. The chrome client and the helpers ShowCustomView and
 * HideCustomView share customView and mCallBack, which mark whether a video has been moved into
 * videoContainer. The web client sends app-scheme links out to other apps and reloads every other
 * link itself with a Referer header. Page scripts reach JsObject to flip orientation or leave the
 * screen.
 */
package com.elsanix.myframe.ui.mylivebroadcast;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebChromeClient.CustomViewCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.matilda.R;
import com.elsanix.myframe.enums.EnumTAB;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.TabUI;

import java.util.HashMap;
import java.util.Map;

/**
 * 路课直播界面
 */
@ContentView(R.layout.activity_luke)
public class LuKeNewUI extends BaseUI {
	@ViewInject(R.id.webView)
	private WebView webView;

	@ViewInject(R.id.videoContainer)
	private FrameLayout videoContainer;

	@ViewInject(R.id.webView_ll)
	private LinearLayout webView_ll;

	/**
	 * Non-null only while a full-screen video is showing; back() and ShowCustomView test it to see
	 * which state the screen is in.
	 */
	private View customView;// 全屏时视频加载view

	/**
	 * Kept from onShowCustomView so HideCustomView can tell the page's player that full screen has
	 * ended.
	 */
	private CustomViewCallback mCallBack;

	private final static String TAG = "BaseUI";

	private String adCourseId;// 课程id
	
	private String homeUrl;//传递过来的链接地址

	@Override
	protected void back() {
	   // Leaving full screen comes before history navigation; when neither applies, this method
	   // does nothing.
	   if (customView != null) {
		   HideCustomView();
		} else if (webView.canGoBack()) {
			webView.goBack();// 返回前一个页面
		} 
	}
 
	@Override
	protected void setControlBasis() {
		setTitle("微课");  
		setHideTitle();
		Intent intent = getIntent();
		// Null when the extra is absent, and that null picks which address prepareData loads.
		adCourseId = intent.getStringExtra("adCourseId");
		
		 homeUrl = intent.getStringExtra("url");; 
		
	}
 
	@SuppressLint("JavascriptInterface")
	@Override
	protected void prepareData() {
		initWebView();  
		// The course id wins over the url extra, and both add the same parameters; with adCourseId
		// "42" the address ends "?c=<C>&from=MDZX&adType=MDAD&adCourseId=42". The url extra is
		// placed in that same adCourseId parameter.
		if (adCourseId!=null) {
			webView.loadUrl(
					getResources().getString(R.string.weike_address).concat("?c="+application.getC())
							.concat("&from=MDZX").concat("&adType=MDAD").concat("&adCourseId="+adCourseId));
		}else if (homeUrl!=null) {
			webView.loadUrl(
					getResources().getString(R.string.weike_address).concat("?c="+application.getC())
							.concat("&from=MDZX").concat("&adType=MDAD").concat("&adCourseId="+homeUrl));
		} else {
			webView.loadUrl(
					getResources().getString(R.string.weike_address).concat("?c="+application.getC())
							.concat("&from=MDZX"));
		}
		
		// Registers a second JsObject under "onClick", next to the "android" name set in
		// initWebView, so page scripts can use either name.
		webView.addJavascriptInterface(new JsObject(), "onClick");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops loading, drops both clients and detaches the view from its parent before destroy,
		// so nothing calls back into a destroyed WebView.
		webView.stopLoading();
		webView.setWebChromeClient(null);
		webView.setWebViewClient(null);
		if (webView.getParent() instanceof ViewGroup) {
			((ViewGroup) webView.getParent()).removeView(webView);
		}
		webView.destroy();
		webView = null;
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Reloading on stop restarts the page, so any playing media starts again from the
		// beginning when the user returns.
		webView.reload();
	}

	@Override
	protected void onResume() {
		super.onResume();
		webView.onResume();
		// WebView timers are global to the process, so resuming them here restarts JavaScript
		// timers for all WebViews.
		webView.resumeTimers();
	}

	@Override
	public void onLoadOver() {

	}

	/**
	 * 初始化webview
	 **/
	private void initWebView() {
		WebSettings webSettings = webView.getSettings();
		// JavaScript must be on for the page scripts and for the bridge objects to be reached.
		webSettings.setJavaScriptEnabled(true);
		// 设置使用够着JS方法
		webView.setWebChromeClient(new CustomWebViewChromeClient());
		// 更新视图
		webView.setWebViewClient(new CustomWebClient());
		// 设置JS调用方法
		webView.addJavascriptInterface(new JsObject(), "android");
	}

	/**
	 * 全屏切换
	 **/

	private void fullScreen() {
		// Flips the orientation from whatever it is now, so one call enters landscape from
		// portrait and the next call returns to portrait.
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	/**
	 * 隐藏全屏视频view
	 **/
	private void HideCustomView() {
		if (customView != null) {
			// 全屏切横屏
			fullScreen();
			// 通知mCallBack视图已隐藏.
			if (mCallBack != null) {
				// Lets the player take its video view back before the container is emptied.
				mCallBack.onCustomViewHidden();
			}
			webView_ll.setVisibility(View.VISIBLE);
			videoContainer.removeAllViews();
			// 更改customView 为null.
			customView = null;
			videoContainer.setVisibility(View.GONE);
		}

	}

	/**
	 * 显示全屏视频view
	 **/
	private void ShowCustomView(View view, CustomViewCallback callback) {
		// A second request while a video is already full screen is refused at once through its own
		// callback.
		if (customView != null) {
			callback.onCustomViewHidden();
		} else {
			// 横屏切全屏
			fullScreen();
			webView_ll.setVisibility(View.GONE);
			videoContainer.setVisibility(View.VISIBLE);
			// The player's view is shown in videoContainer while the page layout is hidden.
			videoContainer.addView(view);
			customView = view;
			mCallBack = callback;
		}
	}

	/**
	 * js交互接口
	 **/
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

		@JavascriptInterface
		public String back(){
			// When the screen was opened with either extra it just closes; otherwise it opens
			// TabUI on TAB1 before closing.
			if (adCourseId!=null) {
				finish();
			}else if (homeUrl!=null) {
				finish();
			} else {
				Intent intent = new Intent(getActivity(),
						TabUI.class);
				startActivity(intent);
				TabUI.getTabUI().setCurrentTabByTag(
						EnumTAB.TAB1);
				finish();
			}
			return "返回";
		}
	}

	/**
	 * 设置CustomWebClient功能　
	 * **/
	private class CustomWebClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning true tells the WebView not to load the url itself.
			boolean bl = false;
			try {
				if (url != null) {
					// These schemes open in another app through ACTION_VIEW; when no app handles
					// them, startActivity throws and the catch shows the install prompt.
					if (url.startsWith("weixin://wap/pay?")) {
						Intent intent = new Intent();
						intent.setAction("android.intent.action.VIEW");
						intent.setData(Uri.parse(url));
						startActivity(intent);
						bl = true;
					} else if (url.startsWith("sinaweibo://browser?")) {
						Intent intent = new Intent();
						intent.setAction("android.intent.action.VIEW");
						intent.setData(Uri.parse(url));
						startActivity(intent);
						bl = true;
					} else if (url.startsWith("www.course.example://")) {
						String url2 = "http://" + url;
						Map<String, String> extraHeaders = new HashMap<String, String>();
						extraHeaders.put("Referer", "http://www.course.example/");
						view.loadUrl(url2, extraHeaders);
						bl = true;
					} else {
						Map<String, String> extraHeaders = new HashMap<String, String>();
						extraHeaders.put("Referer", "http://www.course.example/");
						// Every other link is loaded again by hand with the Referer header, so
						// each page request carries it.
						view.loadUrl(url, extraHeaders);
						bl = true;
					}
				}
			} catch (Exception e) {
				makeText("请安装微信app");
			}
			return bl;
		}

		public void onPageFinished(WebView view, String url) {// 页面加载完毕调用的方法
			super.onPageFinished(view, url);
			// Runs the script string from TagUtils.getJs on each page once it has loaded.
			String js = TagUtils.getJs(url);
			// 给html加载js
			view.loadUrl(js);
		}

	}

	/**
	 * 设置CustomWebViewChromeClient功能 *
	 * **/
	private class CustomWebViewChromeClient extends WebChromeClient {

		@Override
		// 播放网络视频时全屏会被调用的方法
		public void onShowCustomView(View view, CustomViewCallback callback) {
			ShowCustomView(view, callback);
			// The local container is set up before the default handling runs.
			super.onShowCustomView(view, callback);
		}

		@Override
		// 视频播放退出全屏会被调用的
		public void onHideCustomView() {
			HideCustomView();
			super.onHideCustomView();
		}
	}

	/**
	 * Has the same back logic as JsObject.back, with the same string result.
	 */
	public class JsInteration {
		@JavascriptInterface
		public String back() {//返回
           if (adCourseId!=null) {
        	   finish();
		}else if (homeUrl!=null) {
			   finish();
		}else {
			Intent intent = new Intent(getActivity(), TabUI.class);
			startActivity(intent);
			TabUI.getTabUI().setCurrentTabByTag(EnumTAB.TAB1);
			finish();
		}
			return "返回";
		}

	}

}
