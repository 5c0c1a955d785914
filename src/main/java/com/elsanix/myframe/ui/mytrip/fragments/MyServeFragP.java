/*
 * Presenter that fetches the serve list for a product id and a day number. It parses the JSON into
 * MyServeBean with Gson and passes the data part to the view through getMyServe.
 */
package com.elsanix.myframe.ui.mytrip.fragments;

import android.content.Context;

import com.google.gson.Gson;
import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.beans.tripbean.MyServeBean;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

public class MyServeFragP extends PresenterBase{
	private MyServeFragface face;
	private Context context ;
	
	public MyServeFragP(MyServeFragface face,Context context) {
		this.face=face;
		this.context=context;
		setContext(context);
	}
	public void getServeList(String proId,String dayNum) {
		showProgressDialog();
		//调用接口
		NetworkUtils.getNetworkUtils().getServeList(proId, dayNum, new HttpBack<String>() {
			@Override
			public void onHttpOver() {
				dismissProgressDialog();
			}

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				Gson gson=new Gson();
				MyServeBean myServeBean=gson.fromJson(t, MyServeBean.class);
				// The view receives the data part as parsed, which may be null.
				face.getMyServe(myServeBean.getData());
				//关闭进度条
				dismissProgressDialog();
			}
			
			@Override
			public void onFailure(String tag, String msg) {
				super.onFailure(tag, msg);
			}
		});
	}
	public interface MyServeFragface{
		void getMyServe(MyServeBean.DataBean dataBean);
	}
}
