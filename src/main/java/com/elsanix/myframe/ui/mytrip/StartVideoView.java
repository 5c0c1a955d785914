/*
 * Plays the video whose address arrives in the "videoPath" extra, with standard media controls,
 * and closes itself when playback ends. A missing or empty path leaves the screen open with
 * nothing playing.
 */
package com.elsanix.myframe.ui.mytrip;

import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.matilda.R;
import com.elsanix.myframe.ui.BaseUI;

/**
 * 播放视频的界面
 */
@ContentView(R.layout.videoview)
public class StartVideoView extends BaseUI {
    @ViewInject(R.id.videoView1)
    private VideoView videoView1;
    @ViewInject(R.id.back)
    private RelativeLayout back;
    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("");

    }

    @Override
    protected void prepareData() {
        String url = getIntent().getStringExtra("videoPath");
        // TextUtils.isEmpty covers both a null extra and an empty string, so neither reaches
        // Uri.parse.
        if (!TextUtils.isEmpty(url)){
            Uri uri = Uri.parse(url);

            // The MediaController gives the user play, pause and seek controls over the VideoView.
            videoView1.setMediaController(new MediaController(this));

            // The completion listener is registered before the source is set and playback starts,
            // so the end of even a very short clip is caught.
            videoView1.setOnCompletionListener(new MyPlayerOnCompletionListener());
            videoView1.setVideoURI(uri);
            videoView1.start();
        }
    }

    @Override
    public void onLoadOver() {

    }

    @OnClick(R.id.back)
    private void test(View view){

    }

    /**
     * This is an inner class rather than a static one, so it can finish the enclosing activity.
     */
    class MyPlayerOnCompletionListener implements MediaPlayer.OnCompletionListener {

        @Override
        public void onCompletion(MediaPlayer mp) {
            StartVideoView.this.finish();
            // The transition is set right after finish(), which is where the platform reads it for
            // the exit animation.
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);//不使默认带的推出效果是自己定义的效果
        }
    }
}
