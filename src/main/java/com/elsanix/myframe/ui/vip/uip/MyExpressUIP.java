/*
 * Fetches the logistics details for one order and hands the parsed result to the view. A progress
 * dialog is shown before the request and closed in onHttpOver. A failure gets no extra handling
 * here.
 */
package com.elsanix.myframe.ui.vip.uip;

import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.beans.MyExpressBean;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.List;

/**
 * 查看物流的P层
 * 
 */
public class MyExpressUIP extends PresenterBase {

	private OnPayComleteUiInface inface;

	public MyExpressUIP(OnPayComleteUiInface inface, FragmentActivity activity) {
		this.inface = inface;
		setActivity(activity);
	}

	/**
	 * 获取物流的请求
	 * 
	 * @param orderID
	 */
	public void getMaterial(String orderID) {
		showProgressDialog();
		NetworkUtils.getNetworkUtils().getExpress(orderID,
				new HttpBack<String>() {

					@Override
					public void onFailure(String failureCode, String error) {
						super.onFailure(failureCode, error);
					}

					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
						// The full response is mapped to MyExpressBean with Gson, and the whole
						// bean goes to getExpressMaterial without checks.
						Gson gson = new Gson();
						MyExpressBean expressBean = gson.fromJson(t,
								MyExpressBean.class);
						inface.getExpressMaterial(expressBean);
					}

					@Override
					public void onHttpOver(List<String> ts) {
						super.onHttpOver(ts);
						// This is the only place the dialog is closed, so success and failure both
						// rely on onHttpOver.
						dismissProgressDialog();
					}
				});
	}

	/**
	 * 支付完成页面接口
	 * 
	 */
	public interface OnPayComleteUiInface {
		/**
		 * 获取物流材料列表
		 */
		public void getExpressMaterial(MyExpressBean expressBean);
	}
}
