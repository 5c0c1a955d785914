/*
 * List adapter for groups the user can ask to join. Each row shows the group name, the member
 * count with a 人 suffix and a rounded icon, and it shows a request button. Tapping the button
 * passes that row's group id to the JoinToGroup listener registered through setJoinToGroup. If no
 * listener has been set, the tap does nothing.
 */
package com.elsanix.myframe.chat.adapter;

import android.content.Context;
import android.view.View;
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
 * 加入我的群适配器
 * 
 * 
 */
public class AddGroupAdapter<T extends MyGroupBean> extends BaseListAdapter<T> {

	/**
	 * Every row gets the same layout, so the item and position only matter to getViewId, which
	 * ignores them.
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
		@ViewInject(R.id.tv_mygroup_item_request)
		private TextView tv_mygroup_item_request;//申请加入群
		public ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
		}

		@Override
		protected void prepareData() {
			tv_group_name.setText(bean.getGroupName());
			tv_group_count.setText(bean.getHxGroupNum()+"人");
			// GroupAdapter uses the same my_group_item layout and never touches this button, so
			// the button is switched on here.
			tv_mygroup_item_request.setVisibility(View.VISIBLE);
			// A new listener is attached on each bind. It reads bean only when tapped, so it
			// reports the group of whichever item the holder shows at that moment.
			tv_mygroup_item_request.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (joinToGroup!=null) {
						joinToGroup.join(bean.getHxGroupId());
					}
				}
			});
			ImageLoader.getInstance().displayImage(bean.getGroupIcon(), iv_my_group_head,MyConfig.optionsRound);
		}
	}

	@Override
	protected int getViewId(T t, int position) {
		return R.layout.my_group_item;
	}
	
	/**
	 * Callback the hosting screen supplies to act on a join request; it receives the group's
	 * hxGroupId.
	 */
	public interface JoinToGroup{
		void join(String hxGroupId);
	}
	
	/**
	 * Null until setJoinToGroup is called; the click handler checks for null before using it.
	 */
	private JoinToGroup joinToGroup;

	public void setJoinToGroup(JoinToGroup joinToGroup) {
		this.joinToGroup = joinToGroup;
	}
}
