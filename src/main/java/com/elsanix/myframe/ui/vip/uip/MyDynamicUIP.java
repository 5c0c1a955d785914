/*
 * Loads pages of the user's own dynamics and deletes a batch of them for the MyDynamicUIface view.
 * The loader parses the response with Gson and reports the page total. It then replaces the list
 * for page "1" and appends it for any other page. Deletion reports only success, through
 * setDelSuccess. Each request shows a progress dialog and closes it in both its success and
 * failure callbacks.
 */
package com.elsanix.myframe.ui.vip.uip;

import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.beans.mycieclebean.MyDynamicBean;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.List;

/**
 * 我的动态P层
 * 
 */
public class MyDynamicUIP extends PresenterBase {
	public MyDynamicUIface face;

	public MyDynamicUIP(MyDynamicUIface face, FragmentActivity activity) {
		this.face = face;
		setActivity(activity);
	}

	/**
	 * pageCount is final because the callback compares it later to choose between replacing and
	 * appending.
	 */
	public void getMyDynamics(final String pageSize, final String pageCount) {
		showProgressDialog();
		NetworkUtils.getNetworkUtils().getMyDynamics(pageSize, pageCount,
				new HttpBack<String>() {
					private List<MyDynamicBean.DataBean.DynamicInfoBean.DynamicListBean> list;

					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
						Gson gson = new Gson();
						MyDynamicBean dynamicBean = gson.fromJson(t,
								MyDynamicBean.class);
						list = dynamicBean.getData().getDynamicInfo()
								.getDynamicList();
						// The total page count comes as a string in the response and must parse as
						// an integer, otherwise onSuccess throws before any list is delivered.
						face.setTotalPager(Integer.parseInt(dynamicBean
								.getData().getDynamicInfo().getPageTotal()));
						// For example, pageCount "1" means a fresh load, so setMyDynamic replaces
						// the list. "3" adds to the existing list through addMyDynamic.
						if ("1".equals(pageCount)) {
							face.setMyDynamic(list);
						} else {
							face.addMyDynamic(list);
						}
						dismissProgressDialog();
					}

					@Override
					public void onFailure(String failureCode, String error) {
						super.onFailure(failureCode, error);
						dismissProgressDialog();
					}
				});
	}

	/**
	 * 
	 * 我的动态接口
	 */
	public interface MyDynamicUIface {
		public void setMyDynamic(List<MyDynamicBean.DataBean.DynamicInfoBean.DynamicListBean> dynamicBeans);

		/**
		 * 回传总页数
		 * 
		 * @param totalPager
		 */
		public void setTotalPager(int totalPager);

		/**
		 * 上拉加载我的动态数据
		 */
		public void addMyDynamic(List<MyDynamicBean.DataBean.DynamicInfoBean.DynamicListBean> dynamicBeans);

		/**
		 * 删除成功
		 */
		public void setDelSuccess();
	}

	/**
	 * 批量删除动态
	 * 
	 * @param ids
	 */
	public void getDelPosts(String ids) {
		showProgressDialog();
		// All ids go in one string argument in a single request.
		NetworkUtils.getNetworkUtils().getDelPosts(ids,
				new HttpBack<String>() {

					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
						// The view is told only after the server replies, so it can reload the
						// list.
						face.setDelSuccess();
						dismissProgressDialog();
					}

					@Override
					public void onFailure(String failureCode, String error) {
						super.onFailure(failureCode, error);
						dismissProgressDialog();
					}

				});

	}
}
