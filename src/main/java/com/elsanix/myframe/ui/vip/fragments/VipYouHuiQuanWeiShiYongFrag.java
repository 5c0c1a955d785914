/*
 * Lists coupons from VipOrderYouHuiQuanWeiShiYongUIP by requesting with "show", "" and "1" on
 * every resume and parsing the JSON reply with Gson into MyDaiLingQuBean. It shares its layout and
 * bean with the other coupon list. Its adapter takes no refresh callback, so the list changes only
 * on resume.
 */
package com.elsanix.myframe.ui.vip.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.Gson;
import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.vipadapters.VipOrderDaiShiYongAdapter;
import com.elsanix.myframe.beans.vip.MyDaiLingQuBean;
import com.elsanix.myframe.ui.vip.uip.VipOrderYouHuiQuanWeiShiYongUIP;

import java.util.ArrayList;
import java.util.List;

public class VipYouHuiQuanWeiShiYongFrag extends Fragment implements VipOrderYouHuiQuanWeiShiYongUIP.VipOrderYouHuiQuanWeiLingQuUIface {

	public View layout;
	public ListView mListView;
	/**
	 * Holds the VipOrderYouHuiQuanWeiShiYongUIP presenter created in onCreateView.
	 */
	private VipOrderYouHuiQuanWeiShiYongUIP vipOrderYouHuiQuanWeiLingQuUIP;
	private VipOrderDaiShiYongAdapter adapter;
	private List<MyDaiLingQuBean.DataBean> list;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		layout = LayoutInflater.from(getActivity()).inflate(R.layout.vip_order_youhuiquan, null);
		vipOrderYouHuiQuanWeiLingQuUIP = new VipOrderYouHuiQuanWeiShiYongUIP(this, getActivity());
		mListView = ((ListView) layout.findViewById(R.id.lv_vip_order_unpay));
		mListView.setBackgroundResource(R.color.bianjie);
		adapter = new VipOrderDaiShiYongAdapter(getActivity());
		adapter.setActivity(getActivity());
		return layout;
	}

	@Override
	public void onResume() {
		super.onResume();
		vipOrderYouHuiQuanWeiLingQuUIP.getYouHuiQuanWeiLingQu("show", "", "1");
	}

	@Override
	public void getYouHuiQuanWeiLingQu(String result) {

		Gson gson = new Gson();
		MyDaiLingQuBean myBean = gson.fromJson(result, MyDaiLingQuBean.class);
		// Null or empty data becomes an empty list, which clears old rows.
		if (myBean.getData() != null && myBean.getData().size() > 0) {
			list = myBean.getData();
		} else {
			list = new ArrayList<>();
		}
		adapter.setList(list);
		// The adapter is attached here, after a reply arrives, not in onCreateView.
		mListView.setAdapter(adapter);
	}
}
