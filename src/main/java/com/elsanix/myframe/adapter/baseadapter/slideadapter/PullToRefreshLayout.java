/*
 * A SwipeRefreshLayout with only a code constructor, plus the paging callback that
 * SmartRecycleView calls with the page number to fetch.
 */
package com.elsanix.myframe.adapter.baseadapter.slideadapter;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 功能：下拉刷新布局（SmartRecycleView 用它包住 RecyclerView）
 */
public class PullToRefreshLayout extends SwipeRefreshLayout {

	public PullToRefreshLayout(Context context) {
		super(context);
	}

	/**
	 * 刷新与加载更多的回调，page 为要加载的页码
	 */
	public interface OnRefreshListener {
		void onRefresh(int page);

		void onLoadMore(int page);
	}
}
