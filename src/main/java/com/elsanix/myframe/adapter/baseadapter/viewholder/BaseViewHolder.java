/*
 * Caches child views by id so repeated binds skip findViewById. It also records the layout id it
 * was inflated from, for multi-layout adapters.
 */
package com.elsanix.myframe.adapter.baseadapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

import com.elsanix.myframe.adapter.baseadapter.inter.IMultiLayout;

/**
 * 功能：通用ViewHolder，按id查找并缓存子View，记录自己的布局
 */
public class BaseViewHolder extends RecyclerView.ViewHolder implements IMultiLayout {

	private final SparseArray<View> views = new SparseArray<>();
	private int layoutId;

	public BaseViewHolder(View itemView) {
		super(itemView);
	}

	/**
	 * 根据id获取子View
	 */
	public View getView(int viewId) {
		View view = views.get(viewId);
		// An id that is not in the layout caches null, so that id is looked up again on every
		// call.
		if (view == null) {
			view = itemView.findViewById(viewId);
			views.put(viewId, view);
		}
		return view;
	}

	@Override
	public void setLayoutId(int layoutId) {
		this.layoutId = layoutId;
	}

	@Override
	public int getLayoutId() {
		return layoutId;
	}
}
