/*
 * Fills a list of followed circles. With type 1, the default, position 0 shows a fixed label and
 * drawable from the local arrays, and each later position p shows list item p-1. With any other
 * type, position p shows list item p directly. Circle names are set as text, and icons are loaded
 * by ImageLoader with the rounded options from MyConfig.
 */
package com.elsanix.myframe.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.matilda.R;
import com.elsanix.myframe.beans.UserInfoBean;
import com.elsanix.myframe.utils.MyConfig;

public class FocusCircleAdapter<T extends UserInfoBean.FollowCircleBean> extends BaseListAdapter<T> {
	/**
	 * Only index 0 of these two arrays is ever read, for the fixed first item in type 1.
	 */
	private String[] ss = { "他的营圈", "冬令营", "音乐圈", "媒体圈", "横店冬令营", "沪杭冬令营", "西延冬令营", "更多" };
	private int[] image = { R.drawable.mycircle_mycircle, R.drawable.mycircle_winter_club, R.drawable.mycircle_music, R.drawable.mycircle_media, R.drawable.mycircle_xiyan_club, R.drawable.mycircle_hengdian_club, R.drawable.mycircle_hengdian_club, R.drawable.mycircle_more };
	private int type=1;
	
	@Override
	public int getCount() {
		// A null or empty list still yields one item, so the fixed entry shows; a list of 3 yields
		// 4.
		if (type==1) {
			// type 1 has a fixed first item before the list entries
			if (this.list == null || list.size() == 0) {
				return 1;
			}
			return list == null ? 0 : list.size() + 1;
		}
		return list == null ? 0 : list.size();
	}
	
	/**
	 * Does not notify the adapter itself, so getCount and prepareData only see the new type on the
	 * next refresh.
	 */
	public  void setType(int type){
		this.type=type;
	}
	
	@Override
	protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
		return new ViewHolder(context, getViewId(bean, position));
	}
	
	@Override
	protected int getViewId(T bean, int position) {
		return R.layout.focus_circle_item;
	}
	
	private class ViewHolder extends BaseViewHolder<T> {
		@ViewInject(R.id.iv_focus_circle_item)
		private ImageView iv_focus_circle_item;
		@ViewInject(R.id.tv_focus_circle_item)
		private TextView tv_focus_circle_item;
		
		public ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
		}
		
		@Override
		protected void prepareData() {
			if (type==1) {
				if (position == 0) {
					tv_focus_circle_item.setText(ss[position]);
					iv_focus_circle_item.setImageResource(image[position]);
				} else {
					// Offset by one because position 0 is the fixed entry, so position 1 shows
					// list item 0.
					tv_focus_circle_item.setText(list.get(position - 1).getCircleName());
					ImageLoader.getInstance().displayImage(list.get(position - 1).getCircleIcon(), iv_focus_circle_item, MyConfig.optionsRound);
				}
			}else{
				tv_focus_circle_item.setText(list.get(position).getCircleName());
				ImageLoader.getInstance().displayImage(list.get(position).getCircleIcon(), iv_focus_circle_item, MyConfig.optionsRound);
			}
		}
	}
	
}
