/*
 * Plays one video from extras in the starting Intent, shows an optional web page with it, and lets
 * the user share the item. onCreate applies the status-bar setup, finds the views and configures
 * the WebView. It then reads the title, video, thumbnail, page and share URLs from the Intent,
 * keeping the title and share URL in fields for the share popup opened from the title-bar button.
 * The activity is its own share listener, so each share outcome ends in a toast, and onDestroy
 * releases the players and tears down the WebView.
 */
package com.elsanix.myframe.ui.mylivebroadcast;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.elsanix.matilda.R;
import com.elsanix.myframe.pop.ContentShareComments;
import com.elsanix.myframe.utils.ThreeLoginUtils;
import com.elsanix.myframe.views.customvideo.JCVideoPlayer;
import com.elsanix.myframe.views.customvideo.JCVideoPlayerStandard;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class MyVideoUI extends AppCompatActivity implements View.OnClickListener,UMShareListener{

    private WebView video_web;
    private RelativeLayout back;
    private TextView title;
    private RelativeLayout title_img_rl;
    private ImageView title_img_rl_img;
    /**
     * Rebuilt on every tap of the share button; the inner click handler always dismisses the
     * instance currently held here.
     */
    private ContentShareComments contentShareComments;
    /**
     * Share title; stays null when the Intent has no non-empty title extra.
     */
    private String liveName;
    private String abstractText;
    /**
     * Link passed to each share call; stays null when the shareUrl extra is missing or empty.
     */
    private String shareUrl;
    public JCVideoPlayerStandard trip_video_player;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_video);

        // Both status-bar calls run after setContentView, because the second one reads the first
        // child of the content frame that the layout just filled.
        setStatusBar();
        setStatusBarUpperAPI21();

        video_web = (WebView) findViewById(R.id.video_web);
        trip_video_player = (JCVideoPlayerStandard) findViewById(R.id.trip_video_player);
        back = (RelativeLayout) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        title_img_rl = (RelativeLayout) findViewById(R.id.title_img_rl);
        title_img_rl_img = (ImageView) findViewById(R.id.title_img_rl_img);
        title_img_rl.setVisibility(View.VISIBLE);
        title_img_rl_img.setVisibility(View.VISIBLE);
        title_img_rl_img.setImageResource(R.drawable.share);

        back.setOnClickListener(this);
        title_img_rl.setOnClickListener(this);

        // Must run after video_web is found and before the h5Url load below, so the page loads
        // with JavaScript, DOM storage and caching already switched on.
        setWebSetting();

        Intent intent=getIntent();
        // A null or empty title clears the text view and leaves liveName null, so shares then go
        // out without a title.
        if (intent.getStringExtra("title") != null && !TextUtils.isEmpty(intent.getStringExtra("title"))){
            title.setText(intent.getStringExtra("title"));
            liveName = intent.getStringExtra("title");
        }else {
            title.setText("");
        }
        if (intent.getStringExtra("videoUrl") != null && !TextUtils.isEmpty(intent.getStringExtra("videoUrl"))){
            // Without a video URL the player is never set up and only a short toast is shown.
            trip_video_player.setUp(intent.getStringExtra("videoUrl"),0,"");
        }else {
            Toast.makeText(this,"暂无视频",Toast.LENGTH_SHORT).show();
        }
        if (intent.getStringExtra("imgUrl") != null && !TextUtils.isEmpty(intent.getStringExtra("imgUrl"))){
            // Glide loads the image into the player's thumbnail view; with no imgUrl nothing is
            // loaded.
            Glide.with(this).load(intent.getStringExtra("imgUrl")).into(trip_video_player.thumbImageView);
        }
        if (intent.getStringExtra("h5Url") != null && !TextUtils.isEmpty(intent.getStringExtra("h5Url"))){
            video_web.loadUrl(intent.getStringExtra("h5Url"));
        }
        if (intent.getStringExtra("shareUrl") != null && !TextUtils.isEmpty(intent.getStringExtra("shareUrl"))){
            shareUrl = intent.getStringExtra("shareUrl");
        }
        // The share description is fixed text and is not taken from the Intent.
        abstractText = "快来围观呀";
    }

    /**
     * On API 21 and up the layout is extended under a transparent status bar. On API 19 and 20 the
     * window is made translucent instead, and below 19 nothing changes.
     */
    protected void setStatusBar() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            // ORing into the existing flags adds the translucent-status bit without dropping flags
            // already set on the window.
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
        }
    }

    /**
     * On API 21 and up this clears FLAG_TRANSLUCENT_STATUS after setStatusBar. On API 19 and 20
     * the flag set there is kept.
     */
    private void setStatusBarUpperAPI21() {
        Window window = getWindow();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        //让我们的内容和状态栏重合
        ViewGroup mContentView = (ViewGroup) findViewById(Window.ID_ANDROID_CONTENT);
        // Child 0 of the content frame is the root of the layout set in onCreate. Turning off its
        // fitsSystemWindows lets it draw under the status bar, and the null check covers an empty
        // content frame.
        View mChildView = mContentView.getChildAt(0);
        if (mChildView != null) {
            ViewCompat.setFitsSystemWindows(mChildView, false);
        }
    }

    /**
     * A wide viewport together with overview mode makes pages sized for wide screens start zoomed
     * out to fit, and built-in zoom lets the user zoom back in.
     */
    private void setWebSetting() {
        WebSettings webSettings = video_web.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        video_web.setBackgroundColor(Color.TRANSPARENT); //设置背景色
        //WebView加载的内容需要可见才能交互的
        video_web.setVisibility(View.VISIBLE);

        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.title_img_rl:
                // The popup is anchored to the share button and inflated from the share layout.
                // Each of the four share targets calls ThreeLoginUtils with the same title,
                // description and link, passes this activity as the listener, then closes the
                // popup.
                contentShareComments = new ContentShareComments(title_img_rl, this,R.layout.mycircle_contentdetail_share);
                contentShareComments.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            // This row and the cancel row below only close the popup, without
                            // sharing.
                            case R.id.ll_mycircle_contentdetail_share://取消分享
                                contentShareComments.dismiss();
                                break;
                            case R.id.ll_mycircle_contentdetail_weixin://分享微信好友
                                ThreeLoginUtils.getInstance().share(MyVideoUI.this, SHARE_MEDIA.WEIXIN,liveName,abstractText,shareUrl, MyVideoUI.this);
                                contentShareComments.dismiss();
                                break;
                            case R.id.ll_mycircle_contentdetail_qq://分享QQ
                                ThreeLoginUtils.getInstance().share(MyVideoUI.this, SHARE_MEDIA.QQ,liveName,abstractText,shareUrl, MyVideoUI.this);
                                contentShareComments.dismiss();
                                break;
                            case R.id.ll_mycircle_contentdetail_pengyou://分享朋友圈
                                ThreeLoginUtils.getInstance().share(MyVideoUI.this, SHARE_MEDIA.WEIXIN_CIRCLE,liveName,abstractText,shareUrl, MyVideoUI.this);
                                contentShareComments.dismiss();
                                break;
                            case R.id.ll_mycircle_contentdetail_weibo://分享微博
                                ThreeLoginUtils.getInstance().share(MyVideoUI.this, SHARE_MEDIA.SINA,liveName,abstractText,shareUrl, MyVideoUI.this);
                                contentShareComments.dismiss();
                                break;
                            case R.id.ll_mycircle_contentdetail_cancle:
                                contentShareComments.dismiss();
                                break;
                        }
                    }
                });
                contentShareComments.showAtLocation();
                break;
        }
    }

    /**
     * onStart does nothing; the other three callbacks each report the outcome of a share started
     * from the popup with a toast.
     */
    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        Toast.makeText(this,"分享成功",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        Toast.makeText(this,"分享失败",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        Toast.makeText(this,"取消分享",Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Players are released through the static call, not through trip_video_player, before the
        // WebView is torn down.
        JCVideoPlayerStandard.releaseAllVideos();
        if (video_web != null) {
            // The WebView is detached from its parent before destroy(), so the view tree no longer
            // holds a destroyed view.
            if (video_web.getParent() instanceof ViewGroup) {
                ((ViewGroup) video_web.getParent()).removeView(video_web);
            }
            video_web.destroy();
        }
    }

    @Override
    public void onBackPressed() {
        // When the player reports that it handled the back press, the activity stays open;
        // otherwise normal back handling runs.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }
}
