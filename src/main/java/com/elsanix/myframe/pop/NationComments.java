/*
 * Pick list that fills NationsBean items from a fixed array of names and shows them through a
 * NationAdapter. Item taps and clicks on the back area go to the caller's listeners.
 */
package com.elsanix.myframe.pop;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.homeadapters.NationAdapter;
import com.elsanix.myframe.beans.vip.NationsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹出的民族列表 FileName: NationComments.java
 */
public class NationComments extends CommentPopUtils implements View.OnClickListener, AdapterView.OnItemClickListener {

	public NationComments(View v, Context context, int id) {
		super(v, context, id);
	}

	/** mlv_home_nation */
	private ListView mlv_home_nation;
	/** rl_pop_ico_back */
	private RelativeLayout rl_pop_ico_back;
	/** List<NationsBean> */
	public List<NationsBean> list;
	private NationAdapter nationAdapter;

	@Override
	public void initLayout(View layout, Context context) {
		// The order of this array is the row order. The bean at position i holds ss[i], and no key
		// id is set, unlike in CurrentComments.
		String[] ss = { "汉族", "满族", "回族", "蒙古族", "藏族", "维吾尔族", "苗族", "彝族", "壮族", "布依族", "朝鲜族", "侗族", "瑶族", "白族", "土家族", "哈尼族", "哈萨克族", "傣族", "黎族", "僳僳族", "佤族", "畲族", "高山族", "拉祜族", "水族", "东乡族", "纳西族", "景颇族", "柯尔克孜族", "土族", "达斡尔族", "仫佬族", "羌族", "布朗族", "撒拉族", "毛南族", "仡佬族", "锡伯族", "阿昌族", "普米族", "塔吉克族", "怒族", "乌孜别克族", "俄罗斯族", "鄂温克族", "德昂族", "保安族", "裕固族", "京族", "塔塔尔族", "独龙族", "鄂伦春族", "赫哲族", "门巴族", "珞巴族", "基诺族" };
		list = new ArrayList<NationsBean>();
		nationAdapter = new NationAdapter();
		mlv_home_nation = (ListView) layout.findViewById(R.id.mlv_home_nation);
		rl_pop_ico_back = (RelativeLayout) layout.findViewById(R.id.rl_pop_ico_back);
		// The adapter is attached before the names are given to it below. Item clicks come
		// through the adapter's own listener and reach onItemClick.
		mlv_home_nation.setAdapter(nationAdapter);
		nationAdapter.setOnItemClickListener(this);
		rl_pop_ico_back.setOnClickListener(this);

		// Each name becomes one bean. The list is public so the caller can map a tapped position
		// back to its name.
		for (int i = 0; i < ss.length; i++) {
			NationsBean nationsBean = new NationsBean();
			nationsBean.setNation(ss[i]);
			list.add(nationsBean);
		}
		nationAdapter.setList(list);
	}

	@Override
	public void onClick(View v) {
		if (onClickListener != null) {
			onClickListener.onClick(v);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Taps that arrive before a listener is set are dropped.
		if (itemClickListener != null) {
			itemClickListener.onItemClick(parent, view, position, id);
		}
	}
}
