/*
 * Confirmation popup for cancelling an order. It shows a caller-supplied prompt and hands clicks
 * on the no, yes and outer views to the listener kept by CommentPopUtils.
 */
package com.elsanix.myframe.pop;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elsanix.matilda.R;

/**
 * 功能描述：我的订单的pop(在我的订单里面获取订单取消确定)
 */
public class CancleOrderComments extends CommentPopUtils implements View.OnClickListener {
    private TextView tv_vip_myorder_iscancle_no;
    private TextView tv_vip_myorder_iscancle_yes;
    private LinearLayout ll_tv_vip_myorder_cancle;
    private TextView tv_tips;
    /**
     * Copy of the prompt last passed to setTips, returned by getTips.
     */
    private String tips;

    public CancleOrderComments(View parent, Context context, int flag) {
        super(parent, context, flag);
    }

    @Override
    public void initLayout(View v, Context context) {
        tv_tips = (TextView) v.findViewById(R.id.tv_tips);
        tv_vip_myorder_iscancle_no = (TextView) v.findViewById(R.id.tv_vip_myorder_iscancle_no);
        tv_vip_myorder_iscancle_yes = (TextView) v.findViewById(R.id.tv_vip_myorder_iscancle_yes);
        ll_tv_vip_myorder_cancle = (LinearLayout) v.findViewById(R.id.ll_tv_vip_myorder_cancle);
        tv_vip_myorder_iscancle_no.setOnClickListener(this);
        tv_vip_myorder_iscancle_yes.setOnClickListener(this);
        ll_tv_vip_myorder_cancle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // All three views share this handler, so the listener tells them apart by view id.
        if (null != onClickListener) {
            onClickListener.onClick(v);
        }
    }

    public String getTips() {
        return tips;
    }

    /**
     * Needs initLayout to have run first, because tv_tips is only found there.
     */
    public void setTips(String tips) {
        this.tips = tips;
        tv_tips.setText(tips);
    }
}
