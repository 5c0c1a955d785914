/*
 * Shows the meal entries of the shared serve data in a list. The list comes from the static
 * GongGongBean.myServeData and is handed, with the activity, to MyServeFoodAdapter.
 */
package com.elsanix.myframe.ui.mytrip.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.tripadapters.MyServeFoodAdapter;
import com.elsanix.myframe.beans.GongGongBean;
import com.elsanix.myframe.beans.tripbean.MyServeBean;

import java.util.List;

public class MyServeFoodFrag extends Fragment{
	private ListView serve_list;
	private MyServeFoodAdapter adapter;
	/**
	 * This is read when the fragment object is constructed, not in onCreateView, so the field
	 * keeps the list that myServeData held at that moment.
	 */
	private List<MyServeBean.DataBean.YongcanBean> list=GongGongBean.myServeData.getYongcan();
	private View layout;
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		layout=LayoutInflater.from(getActivity()).inflate(R.layout.my_serve_list, container,false);
		serve_list=(ListView) layout.findViewById(R.id.serve_list);
		adapter=new MyServeFoodAdapter(list, getActivity());
		serve_list.setAdapter(adapter);
		return layout;
	}
}
