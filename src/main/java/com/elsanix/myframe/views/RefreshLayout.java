package com.elsanix.myframe.views;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 下拉刷新、上拉加载更多
 * Holds the scrolling content (a ListView, or a ScrollView around the list) as its child. A pull
 * (or onRefresh()) starts again from page 1 and calls onfresh(); when the user scrolls the content
 * to its end and pages remain (setPageTotal), the next page number goes to onLoad. reset() ends
 * either state once the caller has shown the data.
 */
public class RefreshLayout extends SwipeRefreshLayout implements SwipeRefreshLayout.OnRefreshListener, ViewTreeObserver.OnScrollChangedListener {

    private OnLoadListener onLoadListener;
    private int pager = 1;
    private int pageTotal = 1;
    private boolean loading;

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(this);
        super.onDetachedFromWindow();
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    public void setPageTotal(int pageTotal) {
        this.pageTotal = pageTotal;
    }

    /**
     * 刷新：从第一页重新加载
     */
    @Override
    public void onRefresh() {
        pager = 1;
        setRefreshing(true);
        if (onLoadListener != null) {
            onLoadListener.onfresh();
        }
    }

    /**
     * 数据显示后结束刷新或加载
     */
    public void reset() {
        loading = false;
        setRefreshing(false);
    }

    /**
     * 内容被滚到底时加载下一页。内容是最后一个子View（第一个是下拉时的圆形进度）
     */
    @Override
    public void onScrollChanged() {
        View content = getChildAt(getChildCount() - 1);
        if (getChildCount() > 1 && !loading && !isRefreshing() && onLoadListener != null && pager < pageTotal
                && content.canScrollVertically(-1) && !content.canScrollVertically(1)) {
            loading = true;
            pager++;
            onLoadListener.onLoad(pager);
        }
    }

    public interface OnLoadListener {
        /**
         * 加载第pager页
         */
        void onLoad(int pager);

        /**
         * 刷新（第一页）
         */
        void onfresh();
    }
}
