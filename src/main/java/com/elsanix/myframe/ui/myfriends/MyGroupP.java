/*
 * Loads the groups a user has joined and hands them to the view. getGroupList shows a progress
 * dialog and calls NetworkUtils.myjoingroup. On success it passes the list to
 * MyGroupUIface.setData; on failure it toasts the message.
 */
package com.elsanix.myframe.ui.myfriends;

import android.support.v4.app.FragmentActivity;

import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.beans.MyGroupBean;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.List;

/**
 * 我加入的群 P
 */
public class MyGroupP extends PresenterBase {
	private MyGroupUIface face;

	public MyGroupP(MyGroupUIface face, FragmentActivity activity) {
		this.face = face;
		setActivity(activity);
	}

	public void getGroupList(String userId) {
		showProgressDialog();
		NetworkUtils.getNetworkUtils().myjoingroup(userId, new HttpBack<MyGroupBean>() {
			@Override
			public void onSuccess(List<MyGroupBean> list) {
				super.onSuccess(list);
				face.setData(list);
			}

			@Override
			public void onFailure(String error, String msg) {
				super.onFailure(error, msg);
				makeText(msg);
			}

			@Override
			public void onHttpOver() {
				super.onHttpOver();
				dismissProgressDialog();
			}
		});
	}

	public interface MyGroupUIface {
		void setData(List<MyGroupBean> list);
	}
}
