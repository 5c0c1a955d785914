/*
 * Account-and-password login screen. Its fields are bound through xUtils annotations, and a click
 * on the login button checks the input and hands it to a LoginP created in setControlBasis. The
 * forget link opens FindCodeActivity. The fragment passes itself to LoginP as the
 * LoginFragmentUIface callback, whose loginIn has no body here.
 */
package com.elsanix.myframe.ui.login.fragments;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.matilda.R;
import com.elsanix.myframe.MyApplication;
import com.elsanix.myframe.beans.UserBean;
import com.elsanix.myframe.ui.BaseFragment;
import com.elsanix.myframe.ui.login.FindCodeActivity;

/**
 * 账号密码登录的UI
 * 
 */
public class LoginFragment extends BaseFragment implements LoginP.LoginFragmentUIface {

	@ViewInject(R.id.et_fragment_login_phone)
	private EditText et_fragment_login_phone;// 手机号码

	@ViewInject(R.id.et_fragment_login_pwd)
	private EditText et_fragment_login_pwd;// 密码

	private LoginP loginP;// Prestener

	public LoginFragment() {
	}

	@Override
	protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
		// 加载布局
		view = LayoutInflater.from(getActivity()).inflate(
				R.layout.fragment_login, null);
	}

	@Override
	protected void setControlBasis() {
		// login() uses loginP without a null check, so this must run before the login button can
		// be clicked.
		loginP = new LoginP(this, getActivity());
	}

	@Override
	protected void prepareData() {

	}

	@OnClick(R.id.tv_fragment_login_load)
	private void login(View v) {
		/** 手机号码 */
		String tel = et_fragment_login_phone.getText().toString();
		/** 密码 */
		String pwd = et_fragment_login_pwd.getText().toString();
		// The checks run in order and stop at the first failure: empty phone, then empty password,
		// then the phone format from MyApplication.isMobileNO. With both fields empty, only the
		// phone message is shown.
		if (TextUtils.isEmpty(tel)) {
			makeText("电话号码不能为空");
		} else if (TextUtils.isEmpty(pwd)) {
			makeText("密码不能为空");
		} else if (!MyApplication.isMobileNO(tel)) {
			makeText("电话号码格式不正确");
		} else {
			// 登录, appType "2" 是本客户端
			loginP.login(tel, pwd, "2");
		}
	}

	/**
	 * 忘记密码
	 */
	@OnClick(R.id.tv_fragment_login_forget)
	private void findCode(View v) {
		Intent intent = new Intent(getActivity(), FindCodeActivity.class);
		startActivity(intent);
	}

	@Override
	public void loginIn(UserBean userBean) {

	}
}
