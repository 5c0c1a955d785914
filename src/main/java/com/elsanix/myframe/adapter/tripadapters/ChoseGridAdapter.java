/*
 * Grid adapter over any item type. It inflates mytrip_chose_grid_item for every cell through
 * BaseGridAdapter's loadView hook and passes the column count straight to the base class.
 * prepareData binds nothing, so each cell shows only what that layout defines.
 */
package com.elsanix.myframe.adapter.tripadapters;

import android.content.Context;

import com.lidroid.mutils.adapter.BaseGridAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.elsanix.matilda.R;

/**
 * 发布行程 的  行程设置  的adapter
 */
public class ChoseGridAdapter<T> extends BaseGridAdapter<T> {

    public ChoseGridAdapter(int numColumns) {
        super(numColumns);
    }

    @Override
    protected BaseViewHolder<T> loadView(Context context) {
        return new ViewHolder(context, R.layout.mytrip_chose_grid_item);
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
