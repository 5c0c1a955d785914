/*
 * Fetches one page of square posts for a category, parses the JSON reply with Gson into SquareBean
 * and hands its newsInfo part to the view.
 */
package com.elsanix.myframe.ui.mycircle.uip;

import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.beans.mycieclebean.SquareBean;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

public class SquareRecommendUIP extends PresenterBase {
	public SquareRecommendUIface face;

	public SquareRecommendUIP(SquareRecommendUIface face, FragmentActivity activity) {
		super();
		this.face = face;
		setActivity(activity);
	}

	public interface SquareRecommendUIface {
		void setSquareRecommendNews(SquareBean.DataBean.NewsInfoBean news, String pager);
	}

	public void getMarkRecommend(String category, String pager) {
		showProgressDialog();
		NetworkUtils.getNetworkUtils().getMarkPosts(category, pager, new HttpBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				SquareBean squareBean = new Gson().fromJson(t, SquareBean.class);
				SquareBean.DataBean.NewsInfoBean newsInfo = squareBean.getData().getNewsInfo();//最新広场新闻
				// pager is passed back unchanged with the data. Unlike the circle presenters, this
				// one leaves the replace-or-append choice to the view.
				face.setSquareRecommendNews(newsInfo, pager);
				dismissProgressDialog();
			}

			@Override
			public void onFailure(String error, String msg) {
				super.onFailure(error, msg);
				// Only the dialog is closed on failure; the view gets no call.
				dismissProgressDialog();
			}
		});
	}

}
