/*
 * Plays a live video stream with playback controls, and under it an optional web page. Everything
 * comes from intent extras: title, videoUrl, h5Url and shareUrl. The title-bar image opens a share
 * popup. Each of its four buttons shares the title and shareUrl through ThreeLoginUtils to one
 * platform, then closes the popup. The activity itself is the UMShareListener, so its onResult,
 * onError and onCancel toast the outcome. onDestroy stops the stream and destroys the WebView.
 */
package com.elsanix.myframe.ui.mylivebroadcast;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.MediaController;
import android.widget.VideoView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.matilda.R;
import com.elsanix.myframe.pop.ContentShareComments;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.utils.ThreeLoginUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 行程直播: 播放 videoUrl 的直播流, 下方 h5Url 说明页, 标题栏分享 shareUrl
 */
@ContentView(R.layout.my_live)
public class MyLiveUI extends BaseUI implements UMShareListener {
    @ViewInject(R.id.vv_my_live)
    private VideoView vv_my_live;
    @ViewInject(R.id.wv_my_live)
    private WebView wv_my_live;
    private ContentShareComments contentShareComments;
    private String title;
    private String shareUrl;

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        // Kept in fields because the share buttons read them later, after setControlBasis has
        // returned.
        title = getIntent().getStringExtra("title");
        shareUrl = getIntent().getStringExtra("shareUrl");
        setTitle(title);
        setZhuangTaiLan();
        setTitleImg(R.drawable.share);
        // The tapped view is passed on as the anchor the share popup is placed against.
        getImgRelativeLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(v);
            }
        });
    }

    @Override
    protected void prepareData() {
        // The caller opens this screen only with a non-empty videoUrl.
        vv_my_live.setMediaController(new MediaController(this));
        vv_my_live.setVideoURI(Uri.parse(getIntent().getStringExtra("videoUrl")));
        // Playback is started as soon as the URI is set. The MediaController lets the user pause
        // and seek.
        vv_my_live.start();
        String h5Url = getIntent().getStringExtra("h5Url");
        // The page is optional. With no h5Url the WebView stays empty.
        if (!TextUtils.isEmpty(h5Url)) {
            wv_my_live.getSettings().setJavaScriptEnabled(true);
            // With a plain WebViewClient set, links on the page open inside this view instead of
            // being handed to a browser.
            wv_my_live.setWebViewClient(new WebViewClient());
            wv_my_live.loadUrl(h5Url);
        }
    }

    @Override
    public void onLoadOver() {
    }

    private void share(View anchor) {
        // A new popup is built on each tap and replaces the field, so the listener below always
        // dismisses the popup it belongs to.
        contentShareComments = new ContentShareComments(anchor, this, R.layout.mycircle_contentdetail_share);
        contentShareComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ll_mycircle_contentdetail_weixin:
                        // Every platform gets the same title, text and link. Passing MyLiveUI.this
                        // as the listener routes the result to the callbacks at the end of this
                        // class.
                        ThreeLoginUtils.getInstance().share(MyLiveUI.this, SHARE_MEDIA.WEIXIN, title, "快来围观呀", shareUrl, MyLiveUI.this);
                        break;
                    case R.id.ll_mycircle_contentdetail_pengyou:
                        ThreeLoginUtils.getInstance().share(MyLiveUI.this, SHARE_MEDIA.WEIXIN_CIRCLE, title, "快来围观呀", shareUrl, MyLiveUI.this);
                        break;
                    case R.id.ll_mycircle_contentdetail_qq:
                        ThreeLoginUtils.getInstance().share(MyLiveUI.this, SHARE_MEDIA.QQ, title, "快来围观呀", shareUrl, MyLiveUI.this);
                        break;
                    case R.id.ll_mycircle_contentdetail_weibo:
                        ThreeLoginUtils.getInstance().share(MyLiveUI.this, SHARE_MEDIA.SINA, title, "快来围观呀", shareUrl, MyLiveUI.this);
                        break;
                }
                // Runs after any click inside the popup, including ids the switch does not list.
                contentShareComments.dismiss();
            }
        });
        contentShareComments.showAtLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player and the WebView are released here so they do not keep working after the
        // screen is gone.
        vv_my_live.stopPlayback();
        wv_my_live.destroy();
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        makeText("分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        makeText("分享失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        makeText("取消分享");
    }
}
