/*
 * Shows file entries through the BaseListAdapter base. loadView builds a holder for the file_item
 * layout, and prepareData fills its injected text views with the item's title and its date range.
 */
package com.elsanix.myframe.adapter;

import android.content.Context;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.matilda.R;
import com.elsanix.myframe.beans.FileBean;

public class FileAdapter<T extends FileBean> extends BaseListAdapter<T> {
	
	@Override
	protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
		return new ViewHolder(context, getViewId(bean, position));
	}
	
	@Override
	protected int getViewId(T bean, int position) {
		return R.layout.file_item;
	}
	
	private class ViewHolder extends BaseViewHolder<T> {
		@ViewInject(R.id.tv_file_item_time)
		private TextView tv_file_item_time;
		@ViewInject(R.id.tv_file_item_context)
		private TextView tv_file_item_context;
		
		public ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
		}
		
		@Override
		protected void prepareData() {
			// The period is the start date, a fixed joining label, then the end date, all
			// concatenated into one string.
			tv_file_item_time.setText(bean.getStartDate() + "到" + bean.getEndDate());
			tv_file_item_context.setText(bean.getProTitle());
		}
	}
	
}
