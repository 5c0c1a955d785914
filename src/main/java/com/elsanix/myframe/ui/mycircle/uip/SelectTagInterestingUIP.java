/*
 * Requests the system tag list and passes it to the view through SelectTagInterestingface.
 * NetworkUtils delivers an already parsed ChoseBean.DataBean here, so there is no Gson step.
 */
package com.elsanix.myframe.ui.mycircle.uip;

import android.support.v4.app.FragmentActivity;

import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.beans.homebean.ChoseBean;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.List;

public class SelectTagInterestingUIP extends PresenterBase {
	private SelectTagInterestingface face;

	public SelectTagInterestingUIP(SelectTagInterestingface face, FragmentActivity activity) {
		super();
		this.face = face;
		setActivity(activity);
	}

	public interface SelectTagInterestingface {
		void getSelectTagInteresting(List<ChoseBean.DataBean.SystemTagBean> systemTag);//系统标签

	}


	public void getObtainlabels() {
		showProgressDialog();
		NetworkUtils.getNetworkUtils().getObtainlabels(new HttpBack<ChoseBean.DataBean>() {
			@Override
			public void onSuccess(ChoseBean.DataBean t) {
				super.onSuccess(t);
				face.getSelectTagInteresting(t.getSystemTag());

			}

			@Override
			public void onFailure(String error, String msg) {
				super.onFailure(error, msg);
			}

			// The dialog opened in getObtainlabels is closed only here, not in onSuccess or
			// onFailure, and this override does not call super.onHttpOver.
			@Override
			public void onHttpOver() {

				dismissProgressDialog();
			}
		});
	}


}
