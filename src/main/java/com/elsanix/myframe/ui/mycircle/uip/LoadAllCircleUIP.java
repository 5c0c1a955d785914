/*
 * Requests the first page of ten circles of the given type, with an empty first argument, and
 * leaves the reply to the base HttpBack handler.
 */
package com.elsanix.myframe.ui.mycircle.uip;

import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

public class LoadAllCircleUIP extends PresenterBase {
	public LoadAllCircleUIP(String type) {
		super();
		this.type = type;
	}

	public void getLoadFocus() {
		NetworkUtils.getNetworkUtils().getCircleLists("", "10", "1", type, new HttpBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
			}
		});
	}

	String type;
}
