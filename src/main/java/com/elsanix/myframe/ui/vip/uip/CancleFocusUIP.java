/*
 * Asks the server to cancel an attention for a user and a type, then calls the view's delSuccess
 * once the request reports success. A failure gets nothing here beyond the base HttpBack.
 */
package com.elsanix.myframe.ui.vip.uip;

import android.support.v4.app.FragmentActivity;

import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

/**
 * 取消关注P层
 * 
 */
public class CancleFocusUIP extends PresenterBase {
	public CancleFocusUIface face;

	public CancleFocusUIP(CancleFocusUIface face, FragmentActivity activity) {
		this.face = face;
		setActivity(activity);
	}

	public void getCancleFocus(String userId, String type) {
		NetworkUtils.getNetworkUtils().cancelMyAttentionPeops(userId, type,
				new HttpBack<String>() {

					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
						// This is reached only from onSuccess, so the view hears nothing when the
						// request fails.
						face.delSuccess();
					}

				});
	}

	public interface CancleFocusUIface {
		/**
		 * 取消关注 成功
		 */
		public void delSuccess() ;
	}
}
