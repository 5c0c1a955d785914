/*
 * List adapter that shows each NationsBean's nation text in one TextView of a single row layout.
 * loadView builds a ViewHolder for the layout chosen by getViewId. The holder's annotated field is
 * bound to its view, and prepareData copies the bean's text into it.
 */
package com.elsanix.myframe.adapter.homeadapters;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.matilda.R;
import com.elsanix.myframe.beans.vip.NationsBean;

public class ClassAdapter<T extends NationsBean> extends BaseListAdapter<T> {

	//返回的数据大小
	@Override
	public int getCount() {
		return super.getCount();
	}

	@Override
	protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
		return new ViewHolder(context, this.getViewId(bean, position));
	}

	@Override
	protected int getViewId(T bean, int position) {
		// Every position uses this one layout regardless of bean.
		return R.layout.class_list_item;
	}

	private class ViewHolder extends BaseViewHolder<T> {
		@ViewInject(R.id.class_item)
		private TextView class_item;

		public ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
		}

		@Override
		protected void prepareData() {
			// When the nation is null or empty, setText is skipped and the TextView keeps whatever
			// text it already holds.
			if (!TextUtils.isEmpty(bean.getNation())) {
				class_item.setText(bean.getNation());
			}
		}
	}
}
