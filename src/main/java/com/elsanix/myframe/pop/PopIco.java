/*
 * Head-image popup tied to the view it was created with, so showAsDropDown needs no anchor
 * argument.
 */
package com.elsanix.myframe.pop;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elsanix.matilda.R;

/**
 * 选择头像: camera / album, dropped down under the head image. Any tap closes it; the camera and
 * album taps then go to the caller's listener.
 */
public class PopIco extends CommentPopUtils implements View.OnClickListener {
    private View parent;
    private TextView tv_pop_ico_camera, tv_pop_ico_photo;
    private RelativeLayout rl_pop_ico_back;

    public PopIco(View parent, Context context) {
        // Passes the pop_ico layout where the other popups pass their flag.
        super(parent, context, R.layout.pop_ico);
        // Kept to anchor the no-argument showAsDropDown.
        this.parent = parent;
    }

    @Override
    public void initLayout(View v, Context context) {
        tv_pop_ico_camera = (TextView) v.findViewById(R.id.tv_pop_ico_camera);
        tv_pop_ico_photo = (TextView) v.findViewById(R.id.tv_pop_ico_photo);
        rl_pop_ico_back = (RelativeLayout) v.findViewById(R.id.rl_pop_ico_back);
        tv_pop_ico_camera.setOnClickListener(this);
        tv_pop_ico_photo.setOnClickListener(this);
        rl_pop_ico_back.setOnClickListener(this);
    }

    public void showAsDropDown() {
        showAsDropDown(parent);
    }

    @Override
    public void onClick(View v) {
        // Dismissed before forwarding, so the listener runs with the popup already closed; the
        // back-area tap is forwarded too, so listeners need to check the view id.
        dismiss();
        if (onClickListener != null) {
            onClickListener.onClick(v);
        }
    }
}
