/*
 * Presenter behind GroupUI. It loads a group's members and sends requests to join or leave a group
 * through NetworkUtils. Each call opens a progress dialog that onHttpOver closes and toasts any
 * failure message. Only the member fetch reports data back, through GroupUIface; the other two
 * calls give feedback by toast.
 */
package com.elsanix.myframe.ui.myfriends;

import android.support.v4.app.FragmentActivity;

import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.beans.MemeberBean;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.List;

/**
 * 群P
 * 
 */
public class GroupP extends PresenterBase {
	private GroupP presenter;
	private GroupUIface face;

	public GroupP(GroupUIface face, FragmentActivity activity) {
		this.face = face;
		setActivity(activity);
	}

	/**
	 * 群成员
	 */
	public void getGroupMember(String hxGroupId) {
		// Same fetch as GroupMemberP, but the result is delivered to GroupUI, which builds a small
		// avatar preview from it.
		showProgressDialog();
		NetworkUtils.getNetworkUtils().groupmember(hxGroupId,new HttpBack<MemeberBean>() {

			@Override
			public void onSuccess(List<MemeberBean> list) {
				super.onSuccess(list);
				face.setList(list);
			}
			
			@Override
			public void onFailure(String error, String msg) {
				makeText(msg);
				super.onFailure(error, msg);
			}

			@Override
			public void onHttpOver() {
				dismissProgressDialog();
			}
		});
	}
	
	/**
	 *申请加入群
	 */
	public void joinGroup(String userId, String hxGroupID,String type,String hxID) {
		showProgressDialog();		
		// Only hxGroupID, type and hxID are sent; the request outcome is reported by toast alone,
		// and the view is not notified.
		NetworkUtils.getNetworkUtils().appayjoingroup(hxGroupID,type,hxID, new HttpBack<String>() {

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				makeText("申请成功");
			}
			
			@Override
			public void onFailure(String error, String msg) {
				makeText(msg);
				super.onFailure(error, msg);
			}

			@Override
			public void onHttpOver() {
				dismissProgressDialog();
			}
		});
		
	}
	
	/**
	 *退出群
	 */
	public void exitGroup(String userId, String hxGroupID,String type,String hxID) {
		showProgressDialog();
		// The request goes through appayjoingroup with the caller's type; GroupUI passes "2" here.
		NetworkUtils.getNetworkUtils().appayjoingroup(hxGroupID,type,hxID, new HttpBack<String>() {
			
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				makeText("退出成功");
				// On success the activity hosting this presenter is closed, so the user leaves the
				// group screen.
				getActivity().finish();
			}
			
			@Override
			public void onFailure(String error, String msg) {
				makeText(msg);
				super.onFailure(error, msg);
			}
			
			@Override
			public void onHttpOver() {
				dismissProgressDialog();
			}
		});
		
	}
	
	/**
	 * Implemented by GroupUI to receive the member list.
	 */
	public interface GroupUIface{
		void setList(List<MemeberBean> list);
	}
}
