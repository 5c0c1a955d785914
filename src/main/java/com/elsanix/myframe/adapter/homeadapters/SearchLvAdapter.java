/*
 * Every row inflates search_history_item and shows the bean's search name. The generic bound lets
 * subclasses such as PopSearchAdapter reuse these rows for any SearchBean list.
 */
package com.elsanix.myframe.adapter.homeadapters;

import android.content.Context;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.matilda.R;
import com.elsanix.myframe.beans.homebean.SearchBean;

/**
 * 搜索历史: one row per saved search word.
 */
public class SearchLvAdapter<T extends SearchBean> extends BaseListAdapter<T> {

    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
        return new ViewHolder(context, getViewId(bean, position));
    }

    @Override
    protected int getViewId(T bean, int position) {
        return R.layout.search_history_item;
    }

    private class ViewHolder extends BaseViewHolder<T> {
        @ViewInject(R.id.tv_search_name)
        private TextView tv_search_name;

        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @Override
        protected void prepareData() {
            // Only the search name is shown; no other SearchBean value is bound.
            tv_search_name.setText(bean.getSearchName());
        }
    }
}
