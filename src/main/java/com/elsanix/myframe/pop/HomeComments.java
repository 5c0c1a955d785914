/*
 * Login panel that binds the login and browse texts, three social login icons and the container.
 * It forwards every click on them to the caller's listener, which tells them apart by view id.
 */
package com.elsanix.myframe.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elsanix.matilda.R;

/**
 * 登录弹框 FileName: HomeComments.java
 */
public class HomeComments extends CommentPopUtils implements View.OnClickListener {

	public HomeComments(View v, Context context, int id) {
		super(v, context, id);
	}

	/** 立即登录 */
	private TextView tv_home_login;
	/** 随便看看 */
	private TextView tv_login_quilky;
	/** 微信登陆 */
	private ImageView home_login_weixin;
	/** QQ登陆 */
	private ImageView home_login_qq;
	/** 微博登陆 */
	private ImageView home_login_weibo;
	private LinearLayout ll_home_comments;

	@Override
	public void initLayout(View layout, Context context) {
		tv_home_login = (TextView) layout.findViewById(R.id.tv_home_login);
		tv_login_quilky = (TextView) layout.findViewById(R.id.tv_login_quilky);
		home_login_weixin = (ImageView) layout.findViewById(R.id.home_login_weixin);
		home_login_qq = (ImageView) layout.findViewById(R.id.home_login_qq);
		home_login_weibo = (ImageView) layout.findViewById(R.id.home_login_weibo);
		ll_home_comments = (LinearLayout) layout.findViewById(R.id.ll_home_comments);


		tv_home_login.setOnClickListener(this);
		// The container is registered too, so taps on its background also reach the caller.
		ll_home_comments.setOnClickListener(this);
		tv_login_quilky.setOnClickListener(this);
		home_login_weixin.setOnClickListener(this);
		home_login_qq.setOnClickListener(this);
		home_login_weibo.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// No click is handled here; without a listener the panel ignores every tap.
		if (onClickListener != null) {
			onClickListener.onClick(v);
		}
	}
}
