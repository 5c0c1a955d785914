/*
 * Fills one row per camper entry of MyCampersBean. setInflate names the row layout. setHolder both
 * looks up the row views and writes the entry at position into them, since prepareData does
 * nothing. A row shows a round icon, the nickname, the school, a marker shown only for the
 * identity 辅导员, and a sex icon chosen by the code "1" or "0". Clicks handled here are passed to
 * the inherited callback.
 */
package com.elsanix.myframe.test;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.mutils.utils.Utils;
import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.MyBaseAdapter;
import com.elsanix.myframe.beans.tripbean.MyCampersBean;
import com.elsanix.myframe.utils.ImageLoaderUtils;

/**
 * 
 * 常旅客列表适配器
 */
public class NewTripDetailsMyCampersAdapterTest extends
		MyBaseAdapter<MyCampersBean.DataBean.CampersInfoBean.CampersListBean, NewTripDetailsMyCampersAdapterTest.ViewHolder> implements View.OnClickListener {


	public NewTripDetailsMyCampersAdapterTest(Context context) {
		super(context);
	}

	@Override
	public int setInflate() {
		return R.layout.newtripdetails_mycampers_frag_list_item;
	}

	@Override
	public ViewHolder setHolder(int position, View convertView) {
		ViewHolder vh = new ViewHolder();
		vh.newtripdetails_mycampers_img = (ImageView) convertView.findViewById(R.id.newtripdetails_mycampers_img);
		vh.newtripdetails_mycampers_name_tv = (TextView) convertView.findViewById(R.id.newtripdetails_mycampers_name_tv);
		vh.newtripdetails_mycampers_fudao_tv = (TextView) convertView.findViewById(R.id.newtripdetails_mycampers_fudao_tv);
		vh.newtripdetails_mycampers_class_itv = (TextView) convertView.findViewById(R.id.newtripdetails_mycampers_class_itv);
		vh.newtripdetails_mycampers_sex_img = (ImageView) convertView.findViewById(R.id.newtripdetails_mycampers_sex_img);
		// Null or empty fields skip their setter and leave the view as inflated. The icon is
		// loaded through ImageLoaderUtils only for a non-empty URL.
		if(!TextUtils.isEmpty(mList.get(position).getCampersIcon())){
			ImageLoaderUtils.loadImageServieRound(mList.get(position).getCampersIcon(),vh.newtripdetails_mycampers_img);
		}
		if (!TextUtils.isEmpty(mList.get(position).getCampersNick())) {
			vh.newtripdetails_mycampers_name_tv.setText(mList.get(position).getCampersNick());
		}
		if (!TextUtils.isEmpty(mList.get(position).getCampersSchool())) {
			vh.newtripdetails_mycampers_class_itv.setText(mList.get(position).getCampersSchool());
		}
		// The marker is visible only for the exact identity 辅导员; any other value, or a missing
		// one, hides it.
		if (!TextUtils.isEmpty(mList.get(position).getIdentity()) && "辅导员".equals(mList.get(position).getIdentity())) {
			vh.newtripdetails_mycampers_fudao_tv.setVisibility(View.VISIBLE);
		} else {
			vh.newtripdetails_mycampers_fudao_tv.setVisibility(View.GONE);
		}
		// "1" picks the male drawable and "0" resizes the view before showing the female one. Any
		// other code, including null, leaves the image untouched, because the literal is on the
		// left of equals.
		if ("1".equals(mList.get(position).getCampersSex())) {
			vh.newtripdetails_mycampers_sex_img.setImageResource(R.drawable.male);
		} else if ("0".equals(mList.get(position).getCampersSex())) {
			// para is the same object that getLayoutParams() returns, so the width applied is
			// dm015 and the height applied is dm025.
			ViewGroup.LayoutParams para = vh.newtripdetails_mycampers_sex_img
					.getLayoutParams();
			para.width = Utils.getUtils().getDimen(context, R.dimen.dm015);
			vh.newtripdetails_mycampers_sex_img
					.getLayoutParams().height = Utils.getUtils().getDimen(context,R.dimen.dm025);
			// Setting the params back on the view asks it to lay out again with the new size.
			vh.newtripdetails_mycampers_sex_img
					.setLayoutParams(para);
			vh.newtripdetails_mycampers_sex_img.setImageResource(R.drawable.female);
		}
		return vh;
	}

	@Override
	public void prepareData(ViewHolder holder, int position, View convertView,
			ViewGroup parent) {


	}

	@Override
	public void onClick(View v) {
		// callback is used without a null check, so it must be set before any click reaches this
		// adapter.
		callback.onClick(v);
	}

	class ViewHolder {

		private ImageView newtripdetails_mycampers_img;// 图标
		private TextView newtripdetails_mycampers_name_tv;// 名字
		private TextView newtripdetails_mycampers_fudao_tv;// 认证
		private TextView newtripdetails_mycampers_class_itv;// 学校名称
		private ImageView newtripdetails_mycampers_sex_img;// 性别
	}
}
