/*
 * Shows a live-broadcast web page in a WebView that can play video full screen, and shares the
 * broadcast through social platforms. onCreate wires up a VideoEnabledWebChromeClient with a
 * full-screen toggle callback and an inner WebViewClient that decides what each navigation does,
 * then loads the url_now extra. The client closes the screen on a queryList.do link, opens a share
 * popup on a sharelive link and otherwise loads the link in the same view. Share outcomes come
 * back as toasts through this activity's UMShareListener methods. The speaker is opened in
 * onCreate and closed in onDestroy.
 */
package com.elsanix.myframe.ui.mylivebroadcast;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elsanix.matilda.R;
import com.elsanix.myframe.pop.ContentShareComments;
import com.elsanix.myframe.utils.PublicMethodsUtils;
import com.elsanix.myframe.utils.ThreeLoginUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ExampleActivity extends Activity implements UMShareListener {
    private ImageView iv_right;
    private LinearLayout ll_right;
    private RelativeLayout back;
    private TextView title;
    private String url;
    private VideoEnabledWebView webView;
    private VideoEnabledWebChromeClient webChromeClient;
    /**
     * Page address from the intent; it is loaded at start and later rewritten in place as the link
     * to share.
     */
    private String url_now;
    private Context context;
    /**
     * Title and summary for sharing, read from the most recent sharelive link's query; both stay
     * null until such a link is seen.
     */
    private String liveName;
    private String abstractText;
    private ContentShareComments contentShareComments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_example);


        // These run after setContentView because setStatusBarUpperAPI21 reads the first child of
        // the content view, which exists only once the layout is set.
        setStatusBar();
        setStatusBarUpperAPI21();
        webView = (VideoEnabledWebView) findViewById(R.id.webView);
        context = this;
        View nonVideoLayout = findViewById(R.id.nonVideoLayout);
        ViewGroup videoLayout = (ViewGroup) findViewById(R.id.videoLayout);
        View loadingView  = getLayoutInflater().inflate(R.layout.view_loading_video, null);
        // onProgressChanged is overridden with an empty body, so page load progress produces no
        // output here.
        webChromeClient = new VideoEnabledWebChromeClient(nonVideoLayout, videoLayout, loadingView, webView) {
            @Override
            public void onProgressChanged(WebView view, int progress)
            {
            }


        };
        webChromeClient.setOnToggledFullscreen(new VideoEnabledWebChromeClient.ToggledFullscreenCallback()
        {
            @Override
            public void toggledFullscreen(boolean fullscreen)
            {
                // 全屏切换时调整窗口标志和系统UI
                if (fullscreen)
                {
                    // Entering full screen hides the status bar, keeps the screen on and dims the
                    // system bars; the flags are ORed in so other window flags survive.
                    WindowManager.LayoutParams attrs = getWindow().getAttributes();
                    attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    getWindow().setAttributes(attrs);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                    {
                        //noinspection all
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
                    }
                }
                else
                {
                    // Leaving full screen clears only those two flags with AND-NOT, leaving the
                    // rest in place.
                    WindowManager.LayoutParams attrs = getWindow().getAttributes();
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    getWindow().setAttributes(attrs);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                    {
                        //noinspection all
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                        // setSystemUiVisibility(VISIBLE) replaced the layout flags that
                        // setStatusBar had set, so both status bar helpers run again to restore
                        // drawing under the status bar; below ICE_CREAM_SANDWICH this restore is
                        // skipped.
                        setStatusBarUpperAPI21();
                        ExampleActivity.this.setStatusBar();
                    }
                }

            }
        });
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(new InsideWebViewClient());
        // Paired with closeSpeaker in onDestroy.
        new PublicMethodsUtils().openSpeaker(this);
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        url_now = intent.getStringExtra("url_now");
        // Only url_now is loaded here.
        webView.loadUrl(url_now);
    }



    @Override
    protected void onPause() {
        // Each pause reloads the page, so the user comes back to a freshly loaded page rather than
        // its earlier state.
        webView.reload();
        super.onPause();
    }

    private class InsideWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // indexOf > 0 needs the text to appear after position 0, which any full URL with a
            // scheme satisfies. The checks run in order, so a link holding both markers closes the
            // screen.
            if (url.indexOf("queryList.do") > 0) {
                ExampleActivity.this.finish();
            } else if (url.indexOf("sharelive") > 0) {
                //直播分享
                Uri uri = Uri.parse(Uri.decode(url));
                liveName = uri.getQueryParameter("liveName");
                abstractText = uri.getQueryParameter("abstractText");
                // Drops any query from url_now and appends ?userType=noBack; for example,
                // live.html?id=5 becomes live.html?userType=noBack. Because url_now is
                // overwritten, later shares reuse the rewritten value.
                if (!TextUtils.isEmpty(url_now)){
                    int queryIndex = url_now.lastIndexOf("?");
                    if (queryIndex >= 0) {
                        url_now = url_now.substring(0,queryIndex);
                    }
                    url_now = url_now.concat("?userType=noBack");
                }
                Log.e("url_now", url_now);
                // A new popup anchored to the web view is built for each sharelive link, and
                // showAtLocation below shows it.
                contentShareComments = new ContentShareComments(webView,context,R.layout.mycircle_contentdetail_share);
                contentShareComments.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each platform button shares the title, summary and rewritten url_now
                        // with this activity as listener, then closes the popup; the blank area
                        // and cancel only close it.
                        switch (v.getId()) {
				/*
				 * 分享
				 */
                            case R.id.ll_mycircle_contentdetail_share:// 分享界面,空白区域
                                contentShareComments.dismiss();
                                break;
                            case R.id.ll_mycircle_contentdetail_weixin:// 微信
                                ThreeLoginUtils.getInstance().share(context,
                                        SHARE_MEDIA.WEIXIN, liveName, abstractText,
                                        url_now,
                                        ExampleActivity.this);
                                contentShareComments.dismiss();
                                break;
                            case R.id.ll_mycircle_contentdetail_qq:// QQ
                                ThreeLoginUtils.getInstance().share(context,
                                        SHARE_MEDIA.QQ, liveName, abstractText,
                                        url_now,
                                        ExampleActivity.this);
                                contentShareComments.dismiss();
                                break;
                            case R.id.ll_mycircle_contentdetail_pengyou:// 朋友圈
                                ThreeLoginUtils.getInstance().share(context,
                                        SHARE_MEDIA.WEIXIN_CIRCLE, liveName, abstractText,
                                        url_now,
                                        ExampleActivity.this);
                                contentShareComments.dismiss();
                                break;
                            case R.id.ll_mycircle_contentdetail_weibo:// 微博
                                ThreeLoginUtils.getInstance().share(context,
                                        SHARE_MEDIA.SINA, liveName, abstractText,
                                        url_now,
                                        ExampleActivity.this);
                                contentShareComments.dismiss();
                                break;
                            case R.id.ll_mycircle_contentdetail_cancle:// 取消
                                contentShareComments.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                });
                contentShareComments.showAtLocation();
            } else {
                view.loadUrl(url);
            }
            // Returning true for every link keeps WebView from loading on its own, which is why
            // the else branch above loads ordinary links itself.
            return true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        new PublicMethodsUtils().closeSpeaker(this);
        // The web view is destroyed after the superclass has run and the speaker is closed.
        webView.destroy();
    }

    /**
     * On API 21 and up this clears translucent status and lets the window draw the status bar
     * background; on API 19 and 20 the flag set by setStatusBar is kept. The first content child
     * stops fitting system windows, so the layout can extend under the status bar.
     */
    private void setStatusBarUpperAPI21() {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        ViewGroup mContentView = (ViewGroup) findViewById(Window.ID_ANDROID_CONTENT);
        View mChildView = mContentView.getChildAt(0);
        if (mChildView != null) {
            ViewCompat.setFitsSystemWindows(mChildView, false);
            //此处可能仍需要针对Android 4.4单独修改mChildView的paddingTop值，以给状态栏留出空间
        }
    }

    /**
     * On API 21 and up the layout flags let content draw behind the status bar, which is coloured
     * main_color; on API 19 and 20 the translucent-status flag is ORed into the window attributes
     * instead.
     */
    protected void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            @SuppressWarnings("all") int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(getResources().getColor(R.color.main_color));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            localLayoutParams.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags;
        }

    }

    /**
     * Share callbacks, reached because each share call passes this activity as its listener;
     * onStart shows nothing.
     */
    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        Toast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        Toast.makeText(this, "取消分享", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        // Back goes to the chrome client first. Only when it returns false does back step through
        // the web history, and with no history left the activity handles back normally.
        if (!webChromeClient.onBackPressed()) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                super.onBackPressed();
            }
        }
    }
}
