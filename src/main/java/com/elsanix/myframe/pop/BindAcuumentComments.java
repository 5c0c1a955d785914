/*
 * Popup that shows whether WeChat, Weibo, QQ and phone are linked to the account. Every click on
 * its four buttons or its outer layout goes to the caller's listener. setVipBean must run after
 * initLayout, because it restyles the text views found there.
 */
package com.elsanix.myframe.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elsanix.matilda.R;
import com.elsanix.myframe.beans.vip.MyInformationBean;

/**
 * 功能描述：绑定
 */
public class BindAcuumentComments extends CommentPopUtils implements View.OnClickListener {
    private TextView tv_setting_bind_qq;

    private TextView tv_setting_bind_weixin;

    private TextView tv_setting_bind_weibo;

    private TextView tv_setting_bind_telephone;

    private LinearLayout ll_vip_setting_popupwindow;
    /**
     * Last value given to setVipBean, kept only so getVipBean can return it.
     */
    private MyInformationBean.DataBean vipBean;

    public BindAcuumentComments(View parent, Context context, int flag) {
        super(parent, context, flag);
    }

    @Override
    public void initLayout(View v, Context context) {
        ll_vip_setting_popupwindow = (LinearLayout) v.findViewById(R.id.ll_vip_setting_popupwindow);
        tv_setting_bind_weixin = (TextView) v.findViewById(R.id.tv_setting_bind_weixin);
        tv_setting_bind_qq = (TextView) v.findViewById(R.id.tv_setting_bind_qq);
        tv_setting_bind_weibo = (TextView) v.findViewById(R.id.tv_setting_bind_weibo);
        tv_setting_bind_telephone = (TextView) v.findViewById(R.id.tv_setting_bind_telephone);
        tv_setting_bind_weixin.setOnClickListener(this);
        tv_setting_bind_qq.setOnClickListener(this);
        tv_setting_bind_weibo.setOnClickListener(this);
        tv_setting_bind_telephone.setOnClickListener(this);
        ll_vip_setting_popupwindow.setOnClickListener(this);
    }

    public MyInformationBean.DataBean getVipBean() {
        return vipBean;
    }

    public void setVipBean(MyInformationBean.DataBean vipBean) {
        // vipBean must not be null, because each branch below calls a getter on it.
        this.vipBean = vipBean;
        //微信
        if (!TextUtils.isEmpty(vipBean.getWeixinAuthorize())) {
            tv_setting_bind_weixin.setText("已绑定");
            tv_setting_bind_weixin.setTextColor(0xff666666);
            tv_setting_bind_weixin.setBackgroundResource(R.drawable.setting_unbind);
        } else {
            tv_setting_bind_weixin.setText("绑定");
            tv_setting_bind_weixin.setTextColor(0xffffffff);
            tv_setting_bind_weixin.setBackgroundResource(R.drawable.setting_bind);
        }
        //微博
        if (!TextUtils.isEmpty(vipBean.getWeiboAuthorize())) {
            tv_setting_bind_weibo.setText("已绑定");
            tv_setting_bind_weibo.setTextColor(0xff666666);
            tv_setting_bind_weibo.setBackgroundResource(R.drawable.setting_unbind);
        } else {
            tv_setting_bind_weibo.setText("绑定");
            tv_setting_bind_weibo.setTextColor(0xffffffff);
            tv_setting_bind_weibo.setBackgroundResource(R.drawable.setting_bind);
        }
        //QQ
        if (!TextUtils.isEmpty(vipBean.getQqAuthorize())) {
            tv_setting_bind_qq.setText("已绑定");
            tv_setting_bind_qq.setTextColor(0xff666666);
            tv_setting_bind_qq.setBackgroundResource(R.drawable.setting_unbind);
        } else {
            tv_setting_bind_qq.setText("绑定");
            tv_setting_bind_qq.setTextColor(0xffffffff);
            tv_setting_bind_qq.setBackgroundResource(R.drawable.setting_bind);
        }
        //手机
        if (!TextUtils.isEmpty(vipBean.getTelAuthorize())) {
            tv_setting_bind_telephone.setText("已绑定");
            tv_setting_bind_telephone.setTextColor(0xff666666);
            tv_setting_bind_telephone.setBackgroundResource(R.drawable.setting_unbind);
        } else {
            tv_setting_bind_telephone.setText("绑定");
            tv_setting_bind_telephone.setTextColor(0xffffffff);
            tv_setting_bind_telephone.setBackgroundResource(R.drawable.setting_bind);
        }
    }

    @Override
    public void onClick(View v) {
        // All five views share this handler, so the listener must tell them apart by view id.
        if (null != onClickListener) {
            onClickListener.onClick(v);
        }
    }
}
