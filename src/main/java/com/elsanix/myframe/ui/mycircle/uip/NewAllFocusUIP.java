/*
 * Loads circles of a type a page at a time, 100 per page, passing application.getC() as the first
 * request argument. On a reply it reports the page total, then replaces the view's list for page
 * "1" or appends to it for later pages. The view's getDatas is called from both onHttpOver and
 * onFailure.
 */
package com.elsanix.myframe.ui.mycircle.uip;

import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.beans.mycieclebean.MyFocusCircleListBean;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.List;

public class NewAllFocusUIP extends PresenterBase {
	public AllFocusUIface face;

	public NewAllFocusUIP(AllFocusUIface face, FragmentActivity activity) {
		super();
		this.face = face;
		setActivity(activity);
	}

	public interface AllFocusUIface {
		void setAllFocus(List<MyFocusCircleListBean.DataBean.CircleInfoBean.CircleListBean> circleList);

		void addAllFocus(List<MyFocusCircleListBean.DataBean.CircleInfoBean.CircleListBean> circleList);

		void setPagerTotal(int pages);

		void getDatas();
	}

	/**
	 * pager is the page number as a string, compared with "1" to choose replace or append.
	 */
	public void getAllCircle(String type, String pager) {
		showProgressDialog();
		NetworkUtils.getNetworkUtils().getCircleLists(application.getC(), "100", pager, type, new HttpBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				MyFocusCircleListBean myFocusCircleListBean = new Gson().fromJson(t, MyFocusCircleListBean.class);
				List<MyFocusCircleListBean.DataBean.CircleInfoBean.CircleListBean> circleList = myFocusCircleListBean.getData().getCircleInfo().getCircleList();
				// pageTotal arrives as a string and must be numeric, or Integer.parseInt throws
				// NumberFormatException before the list reaches the view.
				face.setPagerTotal(Integer.parseInt(myFocusCircleListBean.getData().getCircleInfo().getPageTotal()));
				if ("1".equals(pager)) {
					face.setAllFocus(circleList);
				} else {
					face.addAllFocus(circleList);
				}
				dismissProgressDialog();

			}

			@Override
			public void onHttpOver() {
				super.onHttpOver();
				dismissProgressDialog();
				face.getDatas();
			}

			@Override
			public void onFailure(String error, String msg) {
				super.onFailure(error, msg);
				dismissProgressDialog();
				face.getDatas();
			}
		});
	}


}
