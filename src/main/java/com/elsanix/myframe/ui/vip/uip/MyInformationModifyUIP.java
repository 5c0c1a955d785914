/*
 * Edits the member's profile and replaces the head picture. getMyInformation checks the phone, the
 * email and the signature in order, and sends the update only when all checks pass. It then toasts
 * and closes the activity. The head is changed in two requests: upload sends the local file, and
 * its success calls changeHead with the returned URL to store it on the profile.
 */
package com.elsanix.myframe.ui.vip.uip;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.MyApplication;
import com.elsanix.myframe.beans.UrlBean;
import com.elsanix.myframe.beans.vip.MyInformationBean;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

/**
 * 修改个人信息
 * 
 */
public class MyInformationModifyUIP extends PresenterBase {

	public MyInformationModifyUIP(FragmentActivity activity) {
		setActivity(activity);
	}

	/**
	 * 修改用户信息的请求
	 * 
	 * @param c
	 * @param u
	 */
	public void getMyInformation(String c, MyInformationBean.DataBean u) {
		// The phone is always checked. The email is checked only when it is non-empty, and the
		// signature is checked only for its length. The first failing check shows its message and
		// stops, so no request is sent.
		if (!MyApplication.isMobileNO(u.getUserTel())) {
			makeText("电话号码格式不正确");
		} else if (!TextUtils.isEmpty(u.getEmail())
				&& !MyApplication.checkEmail(u.getEmail())) {
			makeText("邮箱格式不正确");
		} else if (!TextUtils.isEmpty(u.getSignature())
				&& u.getSignature().length() > 100) {
			makeText("个性签名不能超过100字");
		} else {
			showProgressDialog();
			NetworkUtils.getNetworkUtils().updateVipInfos(u,
					new HttpBack<String>() {

						@Override
						public void onSuccess(String t) {
							super.onSuccess(t);
							makeText("修改成功");
							// The activity closes only after a successful update, so a failed one
							// keeps the user's edits on screen.
							getActivity().finish();
						}

						@Override
						public void onFailure(String failureCode, String error) {
							super.onFailure(failureCode, error);
						}

						@Override
						public void onHttpOver() {
							super.onHttpOver();
							dismissProgressDialog();
						}
					});
		}
	}

	/**
	 * 更新头像
	 * @param image
	 */
	public void changeHead(String image) {
		// This is called from upload's onSuccess with the URL the server returned for the file.
		showProgressDialog();
		NetworkUtils.getNetworkUtils().updatePhotos(image,
				new HttpBack<String>() {
					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
						dismissProgressDialog();
					}

					@Override
					public void onFailure(String failureCode, String error) {
						super.onFailure(failureCode, error);
					}

					@Override
					public void onHttpOver() {
						super.onHttpOver();
						dismissProgressDialog();
					}
				});
	}

	/**
	 * 上传头像的请求
	 * 
	 * @param path
	 */
	public void upload(String path) {
		if (TextUtils.isEmpty(path)) {
			makeText("请选择头像");
		} else {
			showProgressDialog();
			// The second argument, "1", is passed to upload unchanged.
			NetworkUtils.getNetworkUtils().upload(path, "1",
					new HttpBack<UrlBean>() {

						@Override
						public void onFailure(String failureCode, String error) {
							// The server error is shown to the user before the base handling runs.
							makeText(error);
							super.onFailure(failureCode, error);
						}

						@Override
						public void onSuccess(UrlBean t) {
							super.onSuccess(t);
							// The uploaded file's URL drives a second request, so the head changes
							// only when both requests succeed.
							changeHead(t.getUrl());
						}

						@Override
						public void onHttpOver() {
							dismissProgressDialog();
						}

					});
		}
	}

}
