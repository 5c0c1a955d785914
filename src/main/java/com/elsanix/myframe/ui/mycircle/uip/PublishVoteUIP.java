/*
 * Posts a vote built by the caller. On success it closes the dialog, finishes the hosting activity
 * and shows "提交成功". On failure only the dialog is closed, so the screen stays open for another
 * try.
 */
package com.elsanix.myframe.ui.mycircle.uip;

import android.support.v4.app.FragmentActivity;

import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.beans.PostVoteBean;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

//发布投票
public class PublishVoteUIP extends PresenterBase {
	public static List data = new ArrayList<>();

	public PublishVoteUIP(FragmentActivity activity) {
		super();
		setActivity(activity);
	}


	public void postVote(PostVoteBean postVoteBean) {
		showProgressDialog();
		NetworkUtils.getNetworkUtils().postVote(postVoteBean, new HttpBack<String>() {
			@Override
			public void onFailure(String error, String msg) {
				super.onFailure(error, msg);
				dismissProgressDialog();
			}

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				dismissProgressDialog();
				// The activity set in the constructor is finished before the message is shown.
				getActivity().finish();
				makeText("提交成功");
			}
		});
	}

}
