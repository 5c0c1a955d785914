/*
 * Builds a grid of ViewDataBean cells from storke_list_detials_item_grid, with the column count
 * passed to BaseGridAdapter. getCount always returns 2, so two cells show whatever data is set.
 * prepareData binds nothing, so the cells show the layout's default content.
 */
package com.elsanix.myframe.adapter.tripadapters;

import android.content.Context;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseGridAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.matilda.R;
import com.elsanix.myframe.beans.ViewDataBean;

/**
 * 商品详情表格适配器
 */

public class StoreDetailsGridAdapter<T extends ViewDataBean> extends BaseGridAdapter<T> {
    public StoreDetailsGridAdapter(int numColumns) {
        super(numColumns);

    }

    @Override
    public int getCount() {
        // Fixed at two cells regardless of the underlying data size.
        return 2;
    }

    @Override
    protected BaseViewHolder<T> loadView(Context context) {
        return new ViewHolder(context, R.layout.storke_list_detials_item_grid);
    }

    private class ViewHolder extends BaseViewHolder<T> {
        @ViewInject(R.id.tv_mytrip_detials)
        private TextView tv_mytrip_detials;

        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @Override
        protected void prepareData() {
        }
    }
}
