/*
 * Grid adapter over any item type. Every cell is inflated from mytrip_chose_grid_check_item via
 * the loadView hook, and the column count goes unchanged to BaseGridAdapter. prepareData is empty,
 * so no item data is written into the cells.
 */
package com.elsanix.myframe.adapter.tripadapters;

import android.content.Context;

import com.lidroid.mutils.adapter.BaseGridAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.elsanix.matilda.R;

/**
 * 发布行程 的  行程设置  的adapter
 */
public class ChoseGridCheckAdapter<T> extends BaseGridAdapter<T> {

    public ChoseGridCheckAdapter(int numColumns) {
        super(numColumns);
    }

    @Override
    protected BaseViewHolder<T> loadView(Context context) {
        return new ViewHolder(context, R.layout.mytrip_chose_grid_check_item);
    }

    private class ViewHolder extends BaseViewHolder<T> {

        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @Override
        protected void prepareData() {

        }
    }
}
