/*
 * Presenter for password login that sends account, password and appType through NetworkUtils. It
 * works like the quick-login presenter. A flag records whether a success or failure callback ran,
 * and if onHttpOver sees it still unset it shows a generic system-error message. On success it
 * registers the push alias, stores the user and user ID on the application object and finishes the
 * activity if one is still attached.
 */
package com.elsanix.myframe.ui.login.fragments;

import android.support.v4.app.FragmentActivity;

import cn.jpush.android.api.JPushInterface;

import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Log;
import com.elsanix.myframe.beans.UserBean;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

/**
 * 登录的Prestener
 * 
 */
public class LoginP extends PresenterBase {

	private LoginFragmentUIface face;
	private LoginP presenter;

	public LoginP(LoginFragmentUIface face, FragmentActivity activity) {
		this.face = face;
		this.setActivity(activity);
	}

	public void login(String account, String pwd, String appType) {
		showProgressDialog();
		// 登录请求
		NetworkUtils.getNetworkUtils().getLogins(account, pwd,appType, new HttpBack<UserBean>() {
					// Set to true by onSuccess and onFailure and read by onHttpOver to detect an
					// ending with neither result.
					boolean resultState = false;

					@Override
					public void onFailure(String tag, String msg) {
						// Unlike the quick-login presenter, this failure path shows no message of
						// its own.
						resultState = true;
						dismissProgressDialog();
						super.onFailure(tag, msg);
					}

					@Override
					public void onSuccess(UserBean result) {
						resultState = true;
						super.onSuccess(result);
						JPushInterface.setAlias(application.getApplicationContext(),
								123456, result.getIdEncrypt());
						Log.e("IdEncrypt", result.getIdEncrypt());
						dismissProgressDialog();
						// 保存登录数据
						application.setUserBean(result);
						application.setC(result.getUserID());
						
						// The activity may already be gone when the response arrives, so it is
						// finished only if present.
						if (getActivity() != null) {
							getActivity().finish();
						}

					}

					@Override
					public void onHttpOver() {
						// 既未成功也未失败时提示系统错误
						if (!resultState) {
							makeText("系统错误");
						}
						dismissProgressDialog();
					}
				});
	}

	/**
	 * 登录的UI回调
	 * 
	 */
	public interface LoginFragmentUIface {
		public void loginIn(UserBean userBean);
	}
}
