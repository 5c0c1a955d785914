/*
 * Places a cover image and a centred play button over the VideoView. Tapping the button, once an
 * address has been set, hides both and starts playback. release, which the base class calls when
 * another player starts or all videos are released, stops playback and shows both again.
 */
package com.elsanix.myframe.views.customvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

/**
 * 带封面和播放按钮的播放器：点击播放按钮后隐藏封面开始播放，停止后重新显示
 */
public class JCVideoPlayerStandard extends JCVideoPlayer {

    /**
     * Public so callers can load a cover image into it; it is added after the VideoView, so it
     * draws on top.
     */
    public ImageView thumbImageView;
    private final ImageView startButton;

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no address set the tap does nothing and the cover stays.
                if (url != null) {
                    thumbImageView.setVisibility(GONE);
                    startButton.setVisibility(GONE);
                    startVideo();
                }
            }
        });
    }

    @Override
    protected void release() {
        // Playback stops first, then the cover and button come back.
        super.release();
        thumbImageView.setVisibility(VISIBLE);
        startButton.setVisibility(VISIBLE);
    }
}
