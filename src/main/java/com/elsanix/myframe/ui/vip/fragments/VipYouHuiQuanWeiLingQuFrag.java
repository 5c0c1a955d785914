/*
 * Lists coupons fetched through VipOrderYouHuiQuanWeiLingQuUIP, which returns raw JSON that is
 * parsed here with Gson into MyDaiLingQuBean. Each resume requests with "get", "" and "1". The
 * adapter's GengXin callback repeats that same request, so the list reloads after an action on a
 * row. The ListView gets its adapter only once a reply has been parsed.
 */
package com.elsanix.myframe.ui.vip.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.vipadapters.VipOrderDaiLingQuAdapter;
import com.elsanix.myframe.beans.vip.MyDaiLingQuBean;
import com.elsanix.myframe.ui.vip.uip.VipOrderYouHuiQuanWeiLingQuUIP;

import java.util.ArrayList;
import java.util.List;

public class VipYouHuiQuanWeiLingQuFrag extends Fragment implements VipOrderYouHuiQuanWeiLingQuUIP.VipOrderYouHuiQuanWeiLingQuUIface {

	public View layout;
	public ListView mListView;
	private VipOrderYouHuiQuanWeiLingQuUIP vipOrderYouHuiQuanWeiLingQuUIP;
	private VipOrderDaiLingQuAdapter adapter;
	private List<MyDaiLingQuBean.DataBean> list;
	private TextView tv_use;
	private TextView tv_lingqu;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		layout = LayoutInflater.from(getActivity()).inflate(R.layout.vip_order_youhuiquan, null);
		vipOrderYouHuiQuanWeiLingQuUIP = new VipOrderYouHuiQuanWeiLingQuUIP(this, getActivity());
		// Reuses the lv_vip_order_unpay id inside the vip_order_youhuiquan layout.
		mListView = ((ListView) layout.findViewById(R.id.lv_vip_order_unpay));
		mListView.setBackgroundResource(R.color.bianjie);
		adapter = new VipOrderDaiLingQuAdapter(getActivity(), new VipOrderDaiLingQuAdapter.GengXin() {
			@Override
			public void setGengXin() {
				vipOrderYouHuiQuanWeiLingQuUIP.getYouHuiQuanWeiLingQu("get", "", "1");
			}
		});
		adapter.setActivity(getActivity());
		return layout;
	}

	@Override
	public void onResume() {
		super.onResume();
		vipOrderYouHuiQuanWeiLingQuUIP.getYouHuiQuanWeiLingQu("get", "", "1");
	}

	@Override
	public void getYouHuiQuanWeiLingQu(String result) {

		Gson gson = new Gson();
		MyDaiLingQuBean myBean = gson.fromJson(result, MyDaiLingQuBean.class);
		// Null or empty data becomes an empty list, so the ListView is cleared instead of keeping
		// old rows.
		if (myBean.getData() != null && myBean.getData().size() > 0) {
			list = myBean.getData();
		} else {
			list = new ArrayList<>();
		}
		adapter.setList(list);
		// Reattaching the adapter after setList redraws every row from the new list.
		mListView.setAdapter(adapter);
	}
}
