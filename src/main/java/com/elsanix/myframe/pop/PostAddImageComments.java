/*
 * Popup panel offering video, camera, photo, back and cancel choices, which hands every tap to the
 * single onClickListener kept by CommentPopUtils. initLayout looks up the five views in the given
 * layout and registers this class on each, so the caller tells the choices apart by the id of the
 * clicked view.
 */
package com.elsanix.myframe.pop;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elsanix.matilda.R;

public class PostAddImageComments extends CommentPopUtils implements View.OnClickListener {


    private LinearLayout ll_post_video, ll_post_camera, ll_post_photo, ll_post_pop_ico_back;
    private TextView tv_post_cancel;

    public PostAddImageComments(View v, Context context, int idPup) {//自带view
        super(v, context, idPup);
    }

    @Override //初始化造型中的控件和字段并写上对控件的监听事件
    public void initLayout(View v, Context context) {
        ll_post_video = (LinearLayout) v.findViewById(R.id.ll_post_video);
        tv_post_cancel = (TextView) v.findViewById(R.id.tv_post_cancel);
        ll_post_camera = (LinearLayout) v.findViewById(R.id.ll_post_camera);
        ll_post_photo = (LinearLayout) v.findViewById(R.id.ll_post_photo);
        ll_post_pop_ico_back = (LinearLayout) v.findViewById(R.id.ll_post_pop_ico_back);

        ll_post_video.setOnClickListener(this);//调用监听事件
        ll_post_pop_ico_back.setOnClickListener(this);//调用监听事件
        ll_post_photo.setOnClickListener(this);//调用监听事件
        tv_post_cancel.setOnClickListener(this);//调用监听事件
        ll_post_camera.setOnClickListener(this);//调用监听事件
    }

    @Override
    public void onClick(View v) {

        // No id filtering happens here; with no listener set, all five taps do nothing.
        if (onClickListener != null) {
            onClickListener.onClick(v);
        }
    }

}
