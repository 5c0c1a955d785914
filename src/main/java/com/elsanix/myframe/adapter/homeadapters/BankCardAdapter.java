/*
 * Always reports exactly one row, whatever list the base adapter holds. That row is inflated from
 * home_bankcard_list_item and nothing is bound into it.
 */
package com.elsanix.myframe.adapter.homeadapters;

import android.content.Context;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.elsanix.myframe.enums.LayoutClass;

/**
 * 我的银行卡: the screen has no card data, so the list shows one static card row.
 */
public class BankCardAdapter<T> extends BaseListAdapter<T> {

    @Override
    public int getCount() {
        // Ignores the list size entirely.
        return 1;
    }

    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
        return new ViewHolder(context, getViewId(bean, position));
    }

    @Override
    protected int getViewId(T bean, int position) {
        return LayoutClass.home_bankcard_list_item;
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
