/*
 * Read-only list adapter for the groups a user belongs to. It binds each group's name, member
 * count and rounded icon into the my_group_item layout. It does not touch the request button in
 * that layout.
 */
package com.elsanix.myframe.chat.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.myframe.R;
import com.elsanix.myframe.beans.MyGroupBean;
import com.elsanix.myframe.utils.MyConfig;

/**
 * 群适配器
 * 
 * 
 */
public class GroupAdapter<T extends MyGroupBean> extends BaseListAdapter<T> {

	/**
	 * Builds a holder around the layout chosen by getViewId. Views are injected by the base
	 * holder, and prepareData fills them from the bound group.
	 */
	@Override
	protected BaseViewHolder<T> loadView(Context context, T t, int position) {
		return new ViewHolder(context, getViewId(t, position));
	}

	private class ViewHolder extends BaseViewHolder<T> {
		@ViewInject(R.id.iv_my_group_head)
		private ImageView iv_my_group_head;
		@ViewInject(R.id.tv_group_name)
		private TextView tv_group_name;
		@ViewInject(R.id.tv_group_count)
		private TextView tv_group_count;
		public ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
		}

		@Override
		protected void prepareData() {
			tv_group_name.setText(bean.getGroupName());
			tv_group_count.setText(bean.getHxGroupNum()+"人");
			ImageLoader.getInstance().displayImage(bean.getGroupIcon(), iv_my_group_head,MyConfig.optionsRound);
		}
	}

	/**
	 * Every row uses one layout regardless of item or position, which is the same row layout
	 * AddGroupAdapter uses.
	 */
	protected int getViewId(T t, int position) {
		return R.layout.my_group_item;
	}
}
