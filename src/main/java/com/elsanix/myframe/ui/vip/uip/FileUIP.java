/*
 * Submits resume entries and loads back the recorded list and the member's profile for the
 * FileUIface view. Both loaders first check application.getC() and open LoginActivity instead of
 * sending a request when it is null or empty. A successful submit toasts, tells the view, and then
 * calls getresume so the list is reloaded. Each request shows a progress dialog and dismisses it
 * in its success and failure callbacks.
 */
package com.elsanix.myframe.ui.vip.uip;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.beans.FileBean;
import com.elsanix.myframe.beans.vip.MyInformationBean;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.ui.login.LoginActivity;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.List;

/**
 * 填简历的P层
 * 
 */
public class FileUIP extends PresenterBase {
	private FileUIface face;

	public FileUIP(FileUIface face, FragmentActivity activity) {
		this.face = face;
		setActivity(activity);
	}

	/**
	 * 提交简历
	 * 
	 * @param startTime
	 * @param endTime
	 * @param proTitlle
	 */
	public void saveresume(String startTime, String endTime, String proTitlle) {
		showProgressDialog();
		NetworkUtils.getNetworkUtils().saveresume(startTime, endTime,
				proTitlle, new HttpBack<String>() {

					@Override
					public void onSuccess(String t) {
						super.onString(t);
						makeText("收录成功");
						// The view hears about the submit first, and getresume then refreshes the
						// list from the server, so the new entry shows only after the second
						// request returns.
						face.sumitSuccess();
						getresume();
						dismissProgressDialog();
					}

					@Override
					public void onFailure(String failureCode, String error) {
						super.onFailure(failureCode, error);
						dismissProgressDialog();
					}
				});

	}

	/**
	 * 拿到简历收录信息
	 * 
	 */
	public void getresume() {
		// TextUtils.isEmpty covers both null and "". Either one sends the user to LoginActivity
		// and sends no request.
		if (TextUtils.isEmpty(application.getC())) {
			Intent intent = new Intent(getActivity(), LoginActivity.class);
			getActivity().startActivity(intent);
		} else {
			showProgressDialog();
			NetworkUtils.getNetworkUtils().getresume(
					new HttpBack<FileBean>() {

						// Typed as HttpBack<FileBean>, this callback receives an already parsed
						// list, which goes straight to the view.
						@Override
						public void onSuccess(List<FileBean> t) {
							super.onSuccess(t);
							dismissProgressDialog();
							face.getSuccess(t);
						}

						@Override
						public void onFailure(String failureCode, String error) {
							super.onFailure(failureCode, error);
							dismissProgressDialog();
						}
					});
		}
	}

	/**
	 * vip 提交简历接口
	 * 
	 */
	public interface FileUIface {
		/**
		 * 回传简历收录列表
		 * 
		 * @param list
		 */
		public void getSuccess(List<FileBean> list);

		/**
		 * 提交成功
		 */
		public void sumitSuccess();

		public void setMyInformation(MyInformationBean.DataBean data);
	}

	/**
	 * Uses the same login check as getresume, then passes the application.getC() value to
	 * getChildVipInfo.
	 */
	public void getMyInformation() {
		if (TextUtils.isEmpty(application.getC())) {
			Intent intent = new Intent(getActivity(), LoginActivity.class);
			getActivity().startActivity(intent);
		} else {
			showProgressDialog();
			NetworkUtils.getNetworkUtils().getChildVipInfo(application.getC(),
					new HttpBack<String>() {
						@Override
						public void onSuccess(String t) {
							super.onSuccess(t);
							// The whole response is parsed with Gson, and only its data part
							// reaches the view.
							Gson gson = new Gson();
							MyInformationBean myInformationBean = gson.fromJson(
									t, MyInformationBean.class);
							MyInformationBean.DataBean data = myInformationBean.getData();
							face.setMyInformation(data);
							dismissProgressDialog();
						}

						@Override
						public void onFailure(String failureCode, String error) {
							super.onFailure(failureCode, error);
							dismissProgressDialog();
						}
					});
		}
	}
}
