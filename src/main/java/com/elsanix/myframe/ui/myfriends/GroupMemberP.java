/*
 * Presenter that fetches one group's members for GroupMemberUI. It shows a progress dialog, calls
 * the groupmember endpoint and hands the resulting list to the view interface.
 */
package com.elsanix.myframe.ui.myfriends;

import android.support.v4.app.FragmentActivity;

import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.beans.MemeberBean;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.List;

/**
 * 群成员P
 * 
 */
public class GroupMemberP extends PresenterBase {
	private GroupMemberP presenter;
	private GroupMemberUIface face;

	public GroupMemberP(GroupMemberUIface face, FragmentActivity activity) {
		this.face = face;
		setActivity(activity);
	}

	/**
	 * 群成员
	 */
	public void getGroupMember(String hxGroupId) {
		// The dialog opened here is closed in onHttpOver, which runs on both the success and the
		// failure path.
		showProgressDialog();
		NetworkUtils.getNetworkUtils().groupmember(hxGroupId,new HttpBack<MemeberBean>() {

			@Override
			public void onSuccess(List<MemeberBean> list) {
				super.onSuccess(list);
				// The list goes to the view unchanged; the view decides how to display it.
				face.setList(list);
			}
			
			@Override
			public void onFailure(String error, String msg) {
				// The server's message is toasted before the base failure handling runs.
				makeText(msg);
				super.onFailure(error, msg);
			}

			@Override
			public void onHttpOver() {
				dismissProgressDialog();
			}
		});
	}
	
	public interface GroupMemberUIface{
		void setList(List<MemeberBean> list);
	}
}
