/*
 * Five-row pick list that builds fixed range labels with key ids into NationsBean items and shows
 * them through a NationsAdapter. Item taps and clicks on the back area are passed to the caller's
 * listeners. The public list lets the caller read the bean at a tapped position.
 */
package com.elsanix.myframe.pop;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.vipadapters.NationsAdapter;
import com.elsanix.myframe.beans.vip.NationsBean;

import java.util.ArrayList;
import java.util.List;

public class CurrentComments extends CommentPopUtils implements View.OnClickListener, AdapterView.OnItemClickListener {

	public CurrentComments(View v, Context context, int id) {
		super(v, context, id);
	}

	/** mlv_home_nation */
	private ListView mlv_home_nation;
	/** rl_pop_ico_back */
	private RelativeLayout rl_pop_ico_back;
	/** List<NationsBean> */
	public List<NationsBean> list;
	private NationsAdapter nationAdapter;

	@Override
	public void initLayout(View layout, Context context) {
		// Parallel arrays: entry i of ss pairs with entry i of ids, so "A (140 - 150)" gets key
		// "1". Both must stay the same length, because the loop indexes ids over the range of ss.
		String[] ss = { "A (140 - 150)", "B (150 - 160)", "C (160 - 170)", "D (170 - 180)", "E (180 以上)" };
		String[] ids = { "1", "2", "3", "4", "5" };
		list = new ArrayList<NationsBean>();
		nationAdapter = new NationsAdapter();
		mlv_home_nation = (ListView) layout.findViewById(R.id.mlv_home_nation);
		rl_pop_ico_back = (RelativeLayout) layout.findViewById(R.id.rl_pop_ico_back);
		// The adapter reports item clicks to this class, which forwards them in onItemClick.
		nationAdapter.setOnItemClickListener(this);
		rl_pop_ico_back.setOnClickListener(this);
		for (int i = 0; i < ss.length; i++) {
			NationsBean bean = new NationsBean();
			bean.setNation(ss[i]);
			bean.setKeyId(ids[i]);
			list.add(bean);
		}
		// The list is filled before the adapter is attached to the ListView.
		nationAdapter.setList(list);
		mlv_home_nation.setAdapter(nationAdapter);
	}

	@Override
	public void onClick(View v) {
		if (onClickListener != null) {
			onClickListener.onClick(v);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (itemClickListener != null) {
			itemClickListener.onItemClick(parent, view, position, id);
		}
	}
}
