/*
 * Loads the "my circle" focus page for the signed-in user and pushes its three parts to a view
 * through FocusUIface. getMyAttentionCircle chooses the request by user type and shows a progress
 * dialog. It parses the JSON reply with Gson into FocusBean and hands recommended news,
 * recommended circles and followed circles to the view in that order. The dialog is closed after
 * all three view calls, or on failure.
 */
package com.elsanix.myframe.ui.mycircle.uip;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.beans.mycieclebean.FocusBean;
import com.elsanix.myframe.enums.UserType;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.List;

public class FocusUIP extends PresenterBase {
	/**
	 * Receives the three lists parsed in getMyAttentionCircle.
	 */
	public FocusUIface face;

	public FocusUIP(FocusUIface face, FragmentActivity activity) {
		super();
		this.face = face;
		setActivity(activity);

	}

	public interface FocusUIface {
		void setMyCircleRecommendNews(List<FocusBean.DataBean.RecommendNewsBean> news);//推荐新闻

		void setMyCircleRecommendCircle(List<FocusBean.DataBean.RecommendCircleBean> circle);//推荐圈子

		void setMyCircleHeadMenu(List<FocusBean.DataBean.FollowCircleBean> headTab);//头部tab
	}

	/**
	 * A child account sends an empty id. A parent account sends its bound child's id, and only
	 * when that id is non-empty. Any other case sends no request and shows no dialog.
	 */
	public void getMyAttentionCircle() {
			if (application.getUserType() == UserType.CHILD) {
				showProgressDialog();
				NetworkUtils.getNetworkUtils().getMyAttentionCircle("", new HttpBack<String>() {

					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
						FocusBean focusBean = new Gson().fromJson(t, FocusBean.class);
						List<FocusBean.DataBean.RecommendNewsBean> recommendNewslist = focusBean.getData().getRecommendNews();//推荐新闻
						face.setMyCircleRecommendNews(recommendNewslist);

						List<FocusBean.DataBean.RecommendCircleBean> RecommendCirclelist = focusBean.getData().getRecommendCircle();//推荐圈子
						face.setMyCircleRecommendCircle(RecommendCirclelist);

						List<FocusBean.DataBean.FollowCircleBean> headTab = focusBean.getData().getFollowCircle();//关注的圈子
						face.setMyCircleHeadMenu(headTab);
						// Dismissed only after the three view calls, so the dialog stays up while
						// the view fills its lists.
						dismissProgressDialog();
					}

					@Override
					public void onFailure(String error, String msg) {
						super.onFailure(error, msg);
						dismissProgressDialog();
					}
				});
			} else if (application.getUserType() == UserType.PARENT && !TextUtils.isEmpty(application.getUserBean().getBindChildId())) {
				showProgressDialog();
				// Same handling as the child branch; only the id sent differs.
				NetworkUtils.getNetworkUtils().getMyAttentionCircle(application.getUserBean().getBindChildId(), new HttpBack<String>() {

					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
						FocusBean focusBean = new Gson().fromJson(t, FocusBean.class);
						List<FocusBean.DataBean.RecommendNewsBean> recommendNewslist = focusBean.getData().getRecommendNews();//推荐新闻
						face.setMyCircleRecommendNews(recommendNewslist);

						List<FocusBean.DataBean.RecommendCircleBean> RecommendCirclelist = focusBean.getData().getRecommendCircle();//推荐圈子
						face.setMyCircleRecommendCircle(RecommendCirclelist);

						List<FocusBean.DataBean.FollowCircleBean> headTab = focusBean.getData().getFollowCircle();//关注的圈子
						face.setMyCircleHeadMenu(headTab);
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

}
