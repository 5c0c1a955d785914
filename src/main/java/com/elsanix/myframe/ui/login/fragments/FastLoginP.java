/*
 * Presenter for quick login that sends its two requests through NetworkUtils and reports back
 * through HttpBack callbacks. Each request shows a progress dialog first, and onHttpOver dismisses
 * it. A successful code request calls the fragment's sendOut to start its countdown. A successful
 * login registers a push alias, records the sign-in with analytics, stores the user on the
 * application object and finishes the host activity.
 */
package com.elsanix.myframe.ui.login.fragments;

import android.support.v4.app.FragmentActivity;

import cn.jpush.android.api.JPushInterface;

import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Log;
import com.elsanix.myframe.beans.UserBean;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 快捷登录的Prestener
 * 
 */
public class FastLoginP extends PresenterBase {

	/**
	 * The fragment that receives the sendOut callback.
	 */
	private FastLoginFragmentUIface face;
	private FastLoginP presenter;

	public FastLoginP(FastLoginFragmentUIface face, FragmentActivity activity) {
		this.face = face;
		// Needed before any request, because the callbacks use the activity for dialogs and
		// finish().
		this.setActivity(activity);
	}

	public void login(String account, String code) {
		showProgressDialog();
		// 快捷登录请求
		NetworkUtils.getNetworkUtils().getSpeedLogins(account, code,
				new HttpBack<UserBean>() {
					@Override
					public void onFailure(String tag, String msg) {
						// Shows the failure message taken from the request callback.
						makeText(msg);
						super.onFailure(tag, msg);
					}

					@Override
					public void onSuccess(UserBean result) {
						super.onSuccess(result);
						//极光推送
						JPushInterface.setAlias(application.getApplicationContext(), 123456, result.getIdEncrypt());
						Log.e("IdEncrypt",result.getIdEncrypt());
						//友盟
						MobclickAgent.onProfileSignIn(result.getUserID());
						dismissProgressDialog();
						// 保存登录数据
						application.setUserBean(result);
						application.setC(result.getUserID());
						// Closes the hosting activity, which ends the login flow.
						getActivity().finish();
					}

					@Override
					public void onHttpOver() {
						// Dismisses the dialog again here, so it is closed on failure as well as
						// on success.
						dismissProgressDialog();
					}
				});
	}

	public void getSendCodes(String tel) {
		showProgressDialog();
		//获取验证码
		NetworkUtils.getNetworkUtils().getSendCodes(tel, new HttpBack<String>() {

			@Override
			public void onFailure(String tag, String msg) {
				makeText(msg);
				super.onFailure(tag, msg);
			}

			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				//回显成功
				face.sendOut();
			}
			
			@Override
			public void onHttpOver() {
				dismissProgressDialog();
			}
		});
	}
	/**
	 * 快捷登录的UI回调
	 * 
	 */
	public interface FastLoginFragmentUIface {
		public void sendOut();
	}
}
