/*
 * Fetches one page of circles of a given type, ten per page, parses the reply with Gson and either
 * replaces or extends the list shown by MyFocusUIface.
 */
package com.elsanix.myframe.ui.mycircle.uip;

import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.beans.mycieclebean.MyFocusCircleListBean;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.List;

public class MyFocusUIP extends PresenterBase {
	public MyFocusUIface face;

	public MyFocusUIP(MyFocusUIface face, FragmentActivity activity) {
		super();
		this.face = face;
		setActivity(activity);
	}

	public interface MyFocusUIface {
		void setMyFocus(List<MyFocusCircleListBean.DataBean.CircleInfoBean.CircleListBean> list);

		void addMyFocus(List<MyFocusCircleListBean.DataBean.CircleInfoBean.CircleListBean> list);

		void setPagerTotal(int pages);

		void getDatas();
	}


	/**
	 * pager is the page number as a string. Page "1" calls setMyFocus to replace the list, and any
	 * other page, e.g. "2", calls addMyFocus to append.
	 */
	public void getMyFocus(String type, String pager) {
		showProgressDialog();
		NetworkUtils.getNetworkUtils().getCircleLists("","10",pager, type, new HttpBack<String>() {
			@Override
			public void onString(String t) {
				// The reply is read here in onString rather than onSuccess, and the dialog is
				// closed only after the view call.
				super.onString(t);

				MyFocusCircleListBean myFocusCircleListBean = new Gson().fromJson(t, MyFocusCircleListBean.class);
				List<MyFocusCircleListBean.DataBean.CircleInfoBean.CircleListBean> circleList = myFocusCircleListBean.getData().getCircleInfo().getCircleList();

				if("1".equals(pager)){
					face.setMyFocus(circleList);
				}else {
					face.addMyFocus(circleList);
				}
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
