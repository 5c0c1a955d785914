/*
 * Presenter for the popup opened by tapping another user's avatar. Each request method shows a
 * progress dialog, makes one NetworkUtils call and dismisses the dialog in onHttpOver. getInfo
 * hands the fetched UserInfoBean to the view's setData, and addAtttention reports back through
 * atttentionSuccess. addFriend only shows a toast, and every failure toasts the server's message.
 */
package com.elsanix.myframe.ui;

import android.support.v4.app.FragmentActivity;

import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.beans.UserInfoBean;
import com.elsanix.myframe.utils.NetworkUtils;

/**
 * 点击他人头像弹出的框的逻辑处理
 */
public class UserInfoP extends PresenterBase {
	private UserInfoP presenter;
	private UserInfoUIface face;
	
	public UserInfoP(UserInfoUIface face, FragmentActivity activity) {
	 	this.face = face;
		setActivity(activity);
	}


	public void getInfo(String hxId) {
		showProgressDialog();
		NetworkUtils.getNetworkUtils().chkCode(hxId, new HttpBack<UserInfoBean>() {

			@Override
			public void onSuccess(UserInfoBean result) {
				super.onSuccess(result);
				face.setData(result);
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
	
	public void addFriend(String userId,String hxID) {
		showProgressDialog();
		NetworkUtils.getNetworkUtils().addfriend(hxID, new HttpBack<String>() {

			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				makeText("添加成功");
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
	
	public void addAtttention(final String type, String userId,String hxID) {
		showProgressDialog();
		// The type is sent to the server as given and echoed back to the view on success.
		NetworkUtils.getNetworkUtils().concernOfAnther(type, userId, hxID, new HttpBack<String>() {
			
			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				// "1" is treated as follow; any other value gets the unfollow message.
				if("1".equals(type)){
					makeText("关注成功");
				}else{
					makeText("取消关注成功");
				}
				// The view is notified only on success, so on failure it keeps its current follow
				// state.
				face.atttentionSuccess(type);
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
	 * 界面靠bean类提供数据
	 */
	public interface UserInfoUIface {
		/**
		  * 关注成功
		  * @param type 
		 */
		void atttentionSuccess(String type);

		/**
		  * 设置用户信息
		  * @param data
		 */
		void setData(UserInfoBean data);

		
	}

}
