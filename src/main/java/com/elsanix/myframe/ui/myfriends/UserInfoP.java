/*
 * Presenter that runs three network requests for a user profile screen: loading a profile, sending
 * a friend request, and following or unfollowing. Each request shows the progress dialog before
 * the call and dismisses it in onHttpOver. Results go back to the screen through UserInfoUIface,
 * and failures show the server message as a toast. The activity passed to the constructor becomes
 * the host for those dialogs and toasts.
 */
package com.elsanix.myframe.ui.myfriends;

import android.support.v4.app.FragmentActivity;

import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.beans.UserInfoBean;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

public class UserInfoP extends PresenterBase {

	/**
	 * Screen that receives results; set once in the constructor and used by the callbacks of
	 * getInfo and addAtttention.
	 */
	private UserInfoUIface face;
	private UserInfoP presenter;
	public UserInfoP(UserInfoUIface face, FragmentActivity activity) {
		this.face = face;
		setActivity(activity);
	}
	public interface UserInfoUIface {

		void setData(UserInfoBean result);
		void atttentionSuccess(String type);


	}
	public void getInfo(String hxId) {
		showProgressDialog();
		// hxId is sent to chkCode, and the UserInfoBean reply is passed unchanged to setData.
		NetworkUtils.getNetworkUtils().chkCode(hxId, new HttpBack<UserInfoBean>() {

			@Override
			public void onSuccess(UserInfoBean result) {
				super.onSuccess(result);
				face.setData(result);
			}

			@Override
			public void onFailure(String tag, String msg) {
				makeText(msg);
				super.onFailure(tag, msg);
			}

			@Override
			public void onHttpOver() {
				dismissProgressDialog();
			}

		});
	}
	public void addFriend(String userId, String userToId) {
		showProgressDialog();
		// Only userToId is sent. Success shows a toast but does not call back into the screen.
		NetworkUtils.getNetworkUtils().addfriend(userToId, new HttpBack<String>() {

			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				makeText("添加成功");
			}

			@Override
			public void onFailure(String tag, String msg) {
				makeText(msg);
				super.onFailure(tag, msg);
			}

			@Override
			public void onHttpOver() {
				dismissProgressDialog();
			}

		});
	}
	/**
	 *  关注操作 
	 * @param type 是否为关注：1 是 ,0 不是
	 * @param userId 当前用户的id
	 * @param userToId 被关注用户的hxid
	 */
	public void addAtttention(final String type, String userId, String userToId) {
		showProgressDialog();
		NetworkUtils.getNetworkUtils().concernOfAnther(type, userId, userToId, new HttpBack<String>() {

			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				// "1" is treated as a follow request and any other value as an unfollow. The same
				// type is passed to atttentionSuccess so the screen can switch its button label.
				if("1".equals(type)){
					makeText("关注成功");
				}else{
					makeText("取消关注成功");
				}
				face.atttentionSuccess(type);
			}

			@Override
			public void onFailure(String tag, String msg) {
				makeText(msg);
				super.onFailure(tag, msg);
			}

			@Override
			public void onHttpOver() {
				dismissProgressDialog();
			}

		});
	}

}
