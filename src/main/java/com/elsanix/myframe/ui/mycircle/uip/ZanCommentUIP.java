/*
 * Sends a like or unlike request for a news item or comment. On success it tells the view which
 * list position changed and its new state.
 */
package com.elsanix.myframe.ui.mycircle.uip;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

public class ZanCommentUIP extends PresenterBase {
	public ZanCommentUIface face;

	public ZanCommentUIP(ZanCommentUIface face, Context context) {
		super();
		this.face = face;
		// context must be a FragmentActivity, or this cast throws ClassCastException.
		this.activity = (FragmentActivity) context;

	}

	public interface ZanCommentUIface {
		void setSuccess(int position,String state);
	}

	public void getZanComment(String newsId, final String isZan, String type, String commentID, final int position, ImageView lv,final int drawableImage) {
		showProgressDialog();
		NetworkUtils.getNetworkUtils().getThumBsups(newsId, isZan, type, commentID, new HttpBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				// The state echoes isZan: "1" gives "1", and any other value gives "0".
				face.setSuccess(position, "1".equals(isZan)?"1":"0");
				dismissProgressDialog();
			}

			@Override
			public void onFailure(String error, String msg) {
				super.onFailure(error, msg);
				dismissProgressDialog();
			}

		});
	}

}
