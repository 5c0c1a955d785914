/*
 * Share panel that binds four share targets, a cancel button and the panel's container from the
 * inflated layout. Every click on them goes to the caller's listener unchanged, so the caller
 * tells them apart by view id. Nothing here dismisses the window; that is left to the listener or
 * to the show method used.
 */
package com.elsanix.myframe.pop;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elsanix.matilda.R;

/**
 * 分享弹框 FileName: ContentShareComments.java
 */
public class ContentShareComments extends CommentPopUtils implements View.OnClickListener {

	/**
	 * The layout must contain all six view ids looked up in initLayout, because each result is
	 * used without a null check.
	 */
	public ContentShareComments(View v, Context context, int id) {
		super(v, context, id);
	}

	/** 微信好友 */
	private TextView ll_mycircle_contentdetail_weixin;
	/** 朋友圈 */
	private TextView ll_mycircle_contentdetail_pengyou;
	/** qq */
	private TextView ll_mycircle_contentdetail_qq;
	/** 微博 */
	private TextView ll_mycircle_contentdetail_weibo;
	/** Button */
	private Button ll_mycircle_contentdetail_cancle;
	/** LinearLayout */
	private LinearLayout ll_mycircle_contentdetail_share;

	@Override
	public void initLayout(View layout, Context context) {
		ll_mycircle_contentdetail_weixin = (TextView) layout.findViewById(R.id.ll_mycircle_contentdetail_weixin);
		ll_mycircle_contentdetail_pengyou = (TextView) layout.findViewById(R.id.ll_mycircle_contentdetail_pengyou);
		ll_mycircle_contentdetail_qq = (TextView) layout.findViewById(R.id.ll_mycircle_contentdetail_qq);
		ll_mycircle_contentdetail_weibo = (TextView) layout.findViewById(R.id.ll_mycircle_contentdetail_weibo);
		ll_mycircle_contentdetail_cancle = (Button) layout.findViewById(R.id.ll_mycircle_contentdetail_cancle);
		ll_mycircle_contentdetail_share = (LinearLayout) layout.findViewById(R.id.ll_mycircle_contentdetail_share);

		// The container gets this listener too, so a tap on its background reaches the caller just
		// like a button press.
		ll_mycircle_contentdetail_weixin.setOnClickListener(this);
		ll_mycircle_contentdetail_pengyou.setOnClickListener(this);
		ll_mycircle_contentdetail_qq.setOnClickListener(this);
		ll_mycircle_contentdetail_weibo.setOnClickListener(this);
		ll_mycircle_contentdetail_cancle.setOnClickListener(this);
		ll_mycircle_contentdetail_share.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Clicks that arrive before a listener is set are dropped.
		if (onClickListener != null) {
			onClickListener.onClick(v);
		}
	}
}
