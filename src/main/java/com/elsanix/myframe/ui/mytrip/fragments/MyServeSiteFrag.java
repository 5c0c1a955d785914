package com.elsanix.myframe.ui.mytrip.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.tripadapters.MyServeSiteAdapter;
import com.elsanix.myframe.beans.GongGongBean;

/**
 * 基础服务: 场地. Like the meals tab, it shows the day's services the trip list stored in
 * GongGongBean.myServeData before opening MyServeUI.
 */
public class MyServeSiteFrag extends Fragment {
	private ListView serve_list;
	private MyServeSiteAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View layout = LayoutInflater.from(getActivity()).inflate(R.layout.my_serve_list, container, false);
		serve_list = (ListView) layout.findViewById(R.id.serve_list);
		adapter = new MyServeSiteAdapter(GongGongBean.myServeData.getChangdi(), getActivity());
		serve_list.setAdapter(adapter);
		return layout;
	}
}
