/*
 * Photo-source popup whose four views all report to one click handler; the caller tells them apart
 * by view id.
 */
package com.elsanix.myframe.pop;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elsanix.matilda.R;

/**
 * 添加照片: camera / album / cancel. Every click goes to the caller's listener, which dismisses.
 */
public class AddRegisterComments extends CommentPopUtils implements View.OnClickListener {
    private LinearLayout ll_post_pop_ico_back, ll_post_camera, ll_post_photo;
    private TextView tv_post_cancel;

    public AddRegisterComments(View parent, Context context, int flag) {
        super(parent, context, flag);
    }

    @Override
    public void initLayout(View v, Context context) {
        ll_post_pop_ico_back = (LinearLayout) v.findViewById(R.id.ll_post_pop_ico_back);
        ll_post_camera = (LinearLayout) v.findViewById(R.id.ll_post_camera);
        ll_post_photo = (LinearLayout) v.findViewById(R.id.ll_post_photo);
        tv_post_cancel = (TextView) v.findViewById(R.id.tv_post_cancel);
        // The back area, camera, album and cancel share this handler, so the popup itself neither
        // closes nor acts on any tap.
        ll_post_pop_ico_back.setOnClickListener(this);
        ll_post_camera.setOnClickListener(this);
        ll_post_photo.setOnClickListener(this);
        tv_post_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A tap with no listener set does nothing and leaves the popup open.
        if (onClickListener != null) {
            onClickListener.onClick(v);
        }
    }
}
