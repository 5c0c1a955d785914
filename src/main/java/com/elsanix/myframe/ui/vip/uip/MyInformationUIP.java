/*
 * Loads the member's basic profile and the list of children, and binds a child for the
 * MyInformationUIface view. Profile data is parsed with Gson and only its data part goes to the
 * view. The child list arrives already parsed as ChildBean items. Binding sends only the userId.
 * After success it writes the student values into the UserBean cached in the application.
 */
package com.elsanix.myframe.ui.vip.uip;

import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.beans.ChildBean;
import com.elsanix.myframe.beans.UserBean;
import com.elsanix.myframe.beans.vip.MyInformationBean;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.List;

/**
 * 个人信息P层
 * 
 */
public class MyInformationUIP extends PresenterBase {

	public MyInformationUIface face;

	public MyInformationUIP(MyInformationUIface face, FragmentActivity activity) {
		this.face = face;
		setActivity(activity);
	}

	/**
	 * 基础资料数据
	 */
	public void getMyInformation() {
		showProgressDialog();
		NetworkUtils.getNetworkUtils().getVipInfo(new HttpBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				Gson gson = new Gson();
				MyInformationBean myInformationBean = gson.fromJson(t,
						MyInformationBean.class);
				// Only the data part of the parsed response is handed on, through
				// setMyInformation.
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

	/**
	 * 获取 vip 基础信息所用的接口
	 * 
	 */
	public interface MyInformationUIface {
		public void setMyInformation(MyInformationBean.DataBean vipBean);

		public void setChild(List<ChildBean> t);
		
	}

	/**
	 * 获得该用户孩子的名单
	 */
	public void getMyChild() {
		showProgressDialog();
		NetworkUtils.getNetworkUtils().getStuedntsOfParents(
				new HttpBack<ChildBean>() {
					@Override
					public void onSuccess(List<ChildBean> t) {
						super.onSuccess(t);
						face.setChild(t);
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
	 * 绑定孩子的请求
	 * 
	 * @param userId
	 * @param stuC
	 * @param stuName
	 */
	public void bindChild(String userId, final String stuC, final String stuName) {
		showProgressDialog();
		NetworkUtils.getNetworkUtils().getToDisPlayOfStudents(userId,
				new HttpBack<String>() {

					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
						dismissProgressDialog();
						makeText("绑定成功");
						// This updates the UserBean held by the application: it reads it, sets the
						// child id and name, and stores it back with setUserBean. That happens
						// only after the server confirms the binding.
						UserBean ub = application.getUserBean();
						ub.setBindChildId(stuC);
						ub.setStuName(stuName);
						application.setUserBean(ub);
					}

					@Override
					public void onFailure(String failureCode, String error) {
						super.onFailure(failureCode, error);
						dismissProgressDialog();
					}
				});

	}
}
