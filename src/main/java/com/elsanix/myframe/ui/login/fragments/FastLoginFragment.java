/*
 * Phone-and-verification-code quick login screen that checks input and hands the network work to
 * FastLoginP. setControlBasis creates the presenter, so both click handlers need it to have run
 * first. sendCode requests a code, and once the request succeeds the presenter calls back sendOut.
 * sendOut locks the send button and runs a 60-second countdown on the handler shared through
 * MUtils. onDestroyView removes the pending countdown tick so it cannot touch views after they are
 * destroyed.
 */
package com.elsanix.myframe.ui.login.fragments;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.mutils.MUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.matilda.R;
import com.elsanix.myframe.MyApplication;
import com.elsanix.myframe.ui.BaseFragment;

/**
 * 快捷登录的UI
 * 
 */
public class FastLoginFragment extends BaseFragment implements FastLoginP.FastLoginFragmentUIface {

	@ViewInject(R.id.et_fragment_fastlogin_phone)
	private EditText et_fragment_fastlogin_phone;// 手机号码

	@ViewInject(R.id.et_fragment_fastlogin_pwd)
	private EditText et_fragment_fastlogin_pwd;// 验证码

	@ViewInject(R.id.tv_fragment_fastlogin_send)
	private Button tv_fragment_fastlogin_send;// 发送验证码按钮

	@ViewInject(R.id.tv_fragment_fastlogin_time)
	private TextView tv_fragment_fastlogin_time;// 计时器

	private FastLoginP fastLoginP;// Prestener

	/**
	 * Seconds left in the countdown; sendOut sets it back to 60 before every new countdown.
	 */
	private int second = 60;

	/**
	 * Holds the countdown runnable so onDestroyView can remove it from the shared handler.
	 */
	private Runnable countDown;

	public FastLoginFragment() {
	}

	@Override
	protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
		// 加载布局
		view = LayoutInflater.from(getActivity()).inflate(
				R.layout.fragment_fastlogin, null);
	}

	@Override
	protected void setControlBasis() {
		// Passes this fragment as the callback, so a successful code request comes back to
		// sendOut.
		fastLoginP = new FastLoginP(this, getActivity());
	}

	@Override
	protected void prepareData() {

	}

	@OnClick(R.id.tv_fragment_fastlogin_send)
	private void sendCode(View v) {
		String tel = et_fragment_fastlogin_phone.getText().toString();
		// An empty number is rejected before the format check, and only a number that passes both
		// checks reaches the presenter.
		if (TextUtils.isEmpty(tel)) {
			makeText("电话号码不能为空");
		} else if (!MyApplication.isMobileNO(tel)) {
			makeText("电话号码格式不正确");
		} else {
			fastLoginP.getSendCodes(tel);
		}

	}

	@OnClick(R.id.tv_fragment_fastlogin_load)
	private void login(View v) {
		/** 手机号码 */
		String tel = et_fragment_fastlogin_phone.getText().toString();
		/** 验证码 */
		String pwd = et_fragment_fastlogin_pwd.getText().toString();
		// Checks run in this order: empty phone, then empty code, then phone format, so only the
		// first problem found is shown.
		if (TextUtils.isEmpty(tel)) {
			makeText("电话号码不能为空");
		} else if (TextUtils.isEmpty(pwd)) {
			makeText("验证码不能为空");
		} else if (!MyApplication.isMobileNO(tel)) {
			makeText("电话号码格式不正确");
		} else {
			// 登录
			fastLoginP.login(tel, pwd);
		}

	}

	@Override
	public void sendOut() {
		makeText("发送成功");
		second = 60;
		tv_fragment_fastlogin_time.setVisibility(View.VISIBLE);
		// Stops a second send while the countdown runs; the button is clickable again only when
		// the count reaches 0.
		tv_fragment_fastlogin_send.setClickable(false);
		tv_fragment_fastlogin_send.setBackgroundResource(R.drawable.sp_send_code_gray);
		tv_fragment_fastlogin_time.setText("60s");
		// The first tick comes one second after the send succeeds.
		MUtils.getMUtils().getHandler()
				.postDelayed(countDown = new Runnable() {
					@Override
					public void run() {
						// Each tick counts down and reposts itself: 60 becomes 59 and shows "59s",
						// and so on. The tick that reaches 0 hides the timer and restores the
						// button instead of reposting.
						second--;
						if (second > 0) {
							MUtils.getMUtils().getHandler().postDelayed(this, 1000);
							tv_fragment_fastlogin_time.setText(second+"s");
						} else {
							tv_fragment_fastlogin_time.setVisibility(View.INVISIBLE);
							tv_fragment_fastlogin_send.setClickable(true);
							tv_fragment_fastlogin_send.setBackgroundResource(R.drawable.send_code);
						}
					}
				}, 1000);
	}

	@Override
	public void onDestroyView() {
		// The runnable reposts itself as this same object, so removing countDown stops the whole
		// chain.
		if (countDown != null) {
			MUtils.getMUtils().getHandler().removeCallbacks(countDown);
		}
		super.onDestroyView();
	}
}
