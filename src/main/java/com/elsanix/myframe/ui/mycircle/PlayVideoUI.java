/*
 * Video player for a post. prepareData builds the stream URL from the image host plus the "path"
 * extra, attaches a system MediaController and starts playback. onDestroy stops it.
 */
package com.elsanix.myframe.ui.mycircle;

import android.net.Uri;
import android.widget.MediaController;
import android.widget.VideoView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.matilda.R;
import com.elsanix.myframe.ui.BaseUI;

/**
 * 播放帖子的视频 (path 为服务器上的相对路径)
 */
@ContentView(R.layout.videoview)
public class PlayVideoUI extends BaseUI {
    @ViewInject(R.id.videoView1)
    private VideoView videoView1;

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("视频");
        setZhuangTaiLan();
    }

    @Override
    protected void prepareData() {
        // Media paths from the server are relative to the image host, like the post's first frame.
        videoView1.setMediaController(new MediaController(this));
        videoView1.setVideoURI(Uri.parse(getResources().getString(R.string.service_host_image) + getIntent().getStringExtra("path")));
        videoView1.start();
    }

    @Override
    public void onLoadOver() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stopPlayback stops the VideoView and releases its media player when the screen closes,
        // so playback does not outlive the activity.
        videoView1.stopPlayback();
    }
}
