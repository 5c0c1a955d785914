/*
 * Plays a video address in a VideoView that fills the frame, and keeps one static reference to the
 * player that started most recently. setUp only records the address; playback begins in
 * startVideo, which first stops any other current player. releaseAllVideos stops the current
 * player and clears the reference.
 */
package com.elsanix.myframe.views.customvideo;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

/**
 * 视频播放器：在 VideoView 中播放 setUp 给出的地址。同一时间只有一个播放器在播放，
 * releaseAllVideos 停止它。没有全屏模式，所以返回键不由播放器处理。
 */
public class JCVideoPlayer extends FrameLayout {

    /**
     * The player that last called startVideo; null at first and after releaseAllVideos.
     */
    private static JCVideoPlayer currentPlayer;
    protected final VideoView videoView;
    protected String url;

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /**
     * @param url     视频地址
     * @param screen  显示方式（只有普通方式）
     * @param objects 其他参数（标题等）
     */
    public boolean setUp(String url, int screen, Object... objects) {
        // Setting up the player that is currently playing stops it first, so it does not go on
        // playing the old address.
        if (currentPlayer == this) {
            releaseAllVideos();
        }
        this.url = url;
        // Always returns true; the screen and objects arguments are not read.
        return true;
    }

    protected void startVideo() {
        if (currentPlayer != null && currentPlayer != this) {
            // Goes through release, so subclasses that override it also restore their own controls
            // when another player takes over.
            currentPlayer.release();
        }
        currentPlayer = this;
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    protected void release() {
        videoView.stopPlayback();
    }

    public static void releaseAllVideos() {
        if (currentPlayer != null) {
            currentPlayer.release();
            currentPlayer = null;
        }
    }

    /**
     * @return 返回键是否已由播放器处理（退出全屏）；没有全屏，始终为 false
     */
    public static boolean backPress() {
        return false;
    }
}
