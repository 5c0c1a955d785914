/*
 * Builds a PullToRefreshLayout around a RecyclerView in code and keeps the paging state.
 * currentPage is the last page shown, loadingMore marks whether the pending reply belongs to a
 * load-more, and hasMore stops further requests after a short page. The adapter and layout manager
 * must be set before data or scrolling arrive. setAutoRefresh has to precede setRefreshListener,
 * because the listener call is what starts the first load.
 */
package com.elsanix.myframe.adapter.baseadapter.slideadapter;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：带下拉刷新、分页加载的RecyclerView
 * A pull (or the automatic first refresh) asks onRefresh(firstPage); scrolling down to the last
 * item asks onLoadMore(next page) while the last page came back full. The caller hands each
 * page's list to handleData: a load-more page is appended, any other replaces the items.
 */
public class SmartRecycleView extends FrameLayout {

	public enum LayoutManagerType {
		LINEAR_LAYOUT, GRID_LAYOUT
	}

	private final PullToRefreshLayout refreshLayout;
	private final RecyclerView recyclerView;
	private IRVAdapter adapter;
	private PullToRefreshLayout.OnRefreshListener refreshListener;
	private int firstPage = 1;
	private int currentPage = 1;
	private int pageSize = 10;
	private boolean autoRefresh;
	private boolean loadMoreEnable;
	/**
	 * Set from a load-more request until its handleData call. It both blocks duplicate requests
	 * and tells handleData to append instead of replace.
	 */
	private boolean loadingMore;
	/**
	 * Recomputed on every handleData call, so a refresh that returns a full page re-enables
	 * paging.
	 */
	private boolean hasMore = true;

	public SmartRecycleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		refreshLayout = new PullToRefreshLayout(context);
		recyclerView = new RecyclerView(context);
		refreshLayout.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				refresh();
			}
		});
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView view, int dx, int dy) {
				// The cast works for both layout types offered, since GridLayoutManager extends
				// LinearLayoutManager. setLayoutManger must run before the list can scroll.
				LinearLayoutManager manager = (LinearLayoutManager) view.getLayoutManager();
				// Only downward scrolls count. For example, with 20 items, the load triggers once
				// position 19 becomes visible.
				if (dy > 0 && manager.findLastVisibleItemPosition() >= manager.getItemCount() - 1) {
					loadMore();
				}
			}
		});
	}

	public SmartRecycleView setFirstPage(int firstPage) {
		this.firstPage = firstPage;
		this.currentPage = firstPage;
		return this;
	}

	public SmartRecycleView setAutoRefresh(boolean autoRefresh) {
		this.autoRefresh = autoRefresh;
		return this;
	}

	public SmartRecycleView setPageSize(int pageSize) {
		this.pageSize = pageSize;
		return this;
	}

	public SmartRecycleView setAdapter(IRVAdapter adapter) {
		this.adapter = adapter;
		recyclerView.setAdapter(adapter.getAdapter());
		return this;
	}

	public SmartRecycleView loadMoreEnable(boolean loadMoreEnable) {
		this.loadMoreEnable = loadMoreEnable;
		return this;
	}

	public SmartRecycleView refreshEnable(boolean refreshEnable) {
		refreshLayout.setEnabled(refreshEnable);
		return this;
	}

	public SmartRecycleView setLayoutManger(LayoutManagerType type) {
		recyclerView.setLayoutManager(type == LayoutManagerType.GRID_LAYOUT
				? new GridLayoutManager(getContext(), 2) : new LinearLayoutManager(getContext()));
		return this;
	}

	/**
	 * 设置回调；自动刷新时立即开始加载第一页
	 */
	public SmartRecycleView setRefreshListener(PullToRefreshLayout.OnRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
		// Only takes effect if setAutoRefresh(true) was called before this.
		if (autoRefresh) {
			refresh();
		}
		return this;
	}

	private void refresh() {
		// A pull clears any pending load-more flag, so the next reply is treated as a replacement
		// of page firstPage.
		loadingMore = false;
		refreshLayout.setRefreshing(true);
		if (refreshListener != null) {
			refreshListener.onRefresh(firstPage);
		}
	}

	private void loadMore() {
		// Skips the request when paging is off, a short page already arrived, a request is in
		// flight, a refresh is showing, or no listener is set.
		if (loadMoreEnable && hasMore && !loadingMore && !refreshLayout.isRefreshing() && refreshListener != null) {
			loadingMore = true;
			// After page 1 this asks for page 2. currentPage only becomes 2 when handleData
			// appends that reply.
			refreshListener.onLoadMore(currentPage + 1);
		}
	}

	/**
	 * 处理一页数据：加载更多时追加，否则替换；不满一页说明没有更多了
	 */
	@SuppressWarnings("unchecked")
	public void handleData(List data) {
		// A null reply counts as an empty page. On a refresh that clears the list, and in every
		// case it sets hasMore to false.
		if (data == null) {
			data = new ArrayList();
		}
		if (loadingMore) {
			adapter.addData(data);
			currentPage++;
		} else {
			adapter.setNewData(data);
			currentPage = firstPage;
		}
		// With pageSize 10, a reply of 10 items keeps paging on. A reply of 7 stops it until the
		// next refresh.
		hasMore = data.size() >= pageSize;
		loadingMore = false;
		refreshLayout.setRefreshing(false);
	}
}
