/*
 * Fetches the positions of campers for the user's current circle or project and passes the
 * resulting list to the screen through MapUIface. getNewlyCampers picks which ids to send from the
 * application's state, shows a progress dialog and then starts the request. The HttpBack callbacks
 * close that dialog again, and only onSuccess forwards the list to the face that was given to the
 * constructor.
 */
package com.elsanix.myframe.ui.mytrip;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.beans.tripbean.CampersBean;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.List;

public class MapUIP extends PresenterBase {
	private MapUIface face;
	private MapUIP presenter;

	public MapUIP(MapUIface face, FragmentActivity activity) {
		this.face = face;
		setActivity(activity);
	}

	/**
	 * Callback the screen implements to receive the camper list when a request succeeds.
	 */
	public interface MapUIface {
		void getCamperPositionList(List<CampersBean> list);
	}

	public void getNewlyCampers() {
		// The request is made only when the circle id, the project id or both are non-empty; if
		// both are empty, nothing happens and no callback fires.
		if (!TextUtils.isEmpty(application.getCircleId())
				|| !TextUtils.isEmpty(application.getProId())) {
			String circleId = null;
			String proId = null;
			String useType = application.getUserTypeInPro();
			// A user type of "1" sends only the circle id and any other non-empty type sends only
			// the project id, leaving the other id null; an empty type sends both.
			if (!TextUtils.isEmpty(useType)) {
				if (useType.equals("1")) {
					circleId = application.getCircleId();
				} else {
					proId = application.getProId();
				}
			} else {
				circleId = application.getCircleId();
				proId = application.getProId();
			}
			showProgressDialog();
			NetworkUtils.getNetworkUtils().getGuerrillasPosts(circleId, proId,
					new HttpBack<CampersBean>() {

						@Override
						public void onSuccess(List<CampersBean> list) {
							// The dialog is dismissed in each callback so that it closes whichever
							// outcome is reported.
							dismissProgressDialog();
							super.onSuccess(list);
							face.getCamperPositionList(list);
						}

						@Override
						public void onFailure(String error, String msg) {
							super.onFailure(error, msg);
							dismissProgressDialog();
						}

						@Override
						public void onHttpOver() {
							dismissProgressDialog();
						}

					});
		}

	}
}
