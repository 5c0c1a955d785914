/*
 * Loads one page of the user's saved dynamics. It parses the response with Gson and hands the view
 * the page total, the whole DynamicInfoBean and the requested page. The view decides whether to
 * replace or append. getDatas is called from both onHttpOver and onFailure, so the view gets it
 * whenever a request ends or fails.
 */
package com.elsanix.myframe.ui.vip.uip;

import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.beans.mycieclebean.CollectDynamicBean;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.List;

/**
 * 我的收藏动态P层
 * 
 */
public class MyCollectDynamicUIP extends PresenterBase {
	public MyCollectDynamicUIface face;

	public MyCollectDynamicUIP(MyCollectDynamicUIface face,
			FragmentActivity activity) {
		this.face = face;
		setActivity(activity);
	}

	public void getMyCollectDynamics(final String pageSize, final String pageCount) {
		showProgressDialog();
		// Both arguments are passed through as strings. The pageCount value is also returned to
		// the view in setMyCollectDynamic.
		NetworkUtils.getNetworkUtils().getMyDyKeepTours(pageSize, pageCount,
				new HttpBack<String>() {
					private List<CollectDynamicBean.DataBean.DynamicInfoBean.DynamicListBean> list;

					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
						Gson gson = new Gson();
						CollectDynamicBean dynamicBean = gson.fromJson(t,
								CollectDynamicBean.class);
						list = dynamicBean.getData().getDynamicInfo()
								.getDynamicList();
						// pageTotal arrives as a string and is parsed here. A non-numeric or
						// missing value throws inside onSuccess before the view gets any data.
						face.setTotalPager(Integer.parseInt(dynamicBean.getData().getDynamicInfo()
								.getPageTotal()));
						// The full info bean is passed on instead of only the list, together with
						// the page string, so the view decides between replacing and appending.
						face.setMyCollectDynamic(
								dynamicBean.getData().getDynamicInfo(), pageCount);
						dismissProgressDialog();
					}

					@Override
					public void onHttpOver() {
						super.onHttpOver();
						face.getDatas();
						dismissProgressDialog();
					}

					@Override
					public void onFailure(String failureCode, String error) {
						super.onFailure(failureCode, error);
						// The failure path also calls getDatas, so the view ends its loading state
						// even when no data came back.
						face.getDatas();
						dismissProgressDialog();
					}
				});
	}

	/**
	 * 
	 * 我的收藏动态接口
	 */
	public interface MyCollectDynamicUIface {
		public void setMyCollectDynamic(CollectDynamicBean.DataBean.DynamicInfoBean dynamicBeans,
				String pageCount) ;

		/**
		 * 回传总页数
		 * 
		 * @param totalPager
		 */
		public void setTotalPager(int totalPager) ;

		public void getDatas() ;
	}
}
