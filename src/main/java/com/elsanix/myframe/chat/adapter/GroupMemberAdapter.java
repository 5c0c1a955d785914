/*
 * List adapter for a group's member list. It binds each member's nickname, school, age, sex,
 * education and rounded avatar into the ease_row_contact row layout. GroupMemberUI creates it and
 * fills it with the list GroupMemberP fetches.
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
import com.elsanix.myframe.beans.MemeberBean;
import com.elsanix.myframe.utils.MyConfig;

/**
 * 群成员适配器
 * 
 * 
 */
public class GroupMemberAdapter<T extends MemeberBean> extends BaseListAdapter<T> {

	@Override
	protected BaseViewHolder<T> loadView(Context context, T t, int position) {
		return new ViewHolder(context, getViewId(t, position));
	}

	private class ViewHolder extends BaseViewHolder<T> {
		@ViewInject(R.id.avatar)
		private ImageView avatar;
		@ViewInject(R.id.name)
		private TextView name;
		@ViewInject(R.id.school)
		private TextView school;
		@ViewInject(R.id.age)
		private TextView age;
		@ViewInject(R.id.sex)
		private TextView sex;
		@ViewInject(R.id.usereducation)
		private TextView usereducation;
		
		public ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
		}

		@Override
		protected void prepareData() {
			// Each text field is filled straight from the matching getter with no formatting, so
			// whatever the bean holds is shown as is.
			name.setText(bean.getUserNick());
			school.setText(bean.getUserSchool());
			age.setText(bean.getUserAge());
			sex.setText(bean.getUserSex());
			usereducation.setText(bean.getUsereducation());
			// The avatar loads asynchronously through the shared ImageLoader using the rounded
			// display options.
			ImageLoader.getInstance().displayImage(bean.getUserIcon(), avatar,MyConfig.optionsRound);
		}
	}

	/**
	 * The row layout is fixed for every member; the item and position are not consulted.
	 */
	protected int getViewId(T t, int position) {
		return R.layout.ease_row_contact;
	}
}
