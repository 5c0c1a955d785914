/*
 * Sends the attention-circle request with an empty id and leaves the reply to the base HttpBack
 * handler, without showing or updating any view.
 */
package com.elsanix.myframe.ui.mycircle.uip;

import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

public class LoadFocusUIP extends PresenterBase {


	public void getLoadFocus() {
		NetworkUtils.getNetworkUtils().getMyAttentionCircle("", new HttpBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
			}
		});
	}
}
