/*
 * Grid adapter whose cells each inflate one fixed layout through a ViewHolder that binds no item
 * data.
 */
package com.elsanix.myframe.adapter.homeadapters;

import android.content.Context;

import com.lidroid.mutils.adapter.BaseGridAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.elsanix.matilda.R;

public class AddRegisterationAdapter<T> extends BaseGridAdapter<T> {

	public AddRegisterationAdapter(int columns) {
		// The column count goes to BaseGridAdapter unchanged.
		super(columns);
	}

	@Override
	protected BaseViewHolder<T> loadView(Context context) {
		return new ViewHolder(context, R.layout.zzz);
	}

	private class ViewHolder extends BaseViewHolder<T> {

		public ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
		}

		/**
		 * Left empty, so no bean values reach the cell's views.
		 */
		@Override
		protected void prepareData() {

		}

	}
}
