/*
 * A grid adapter built on BaseGridAdapter. Every cell's holder inflates the
 * mytrip_list_detials_item_grid layout and binds one text view, tv_mytrip_detials, by its
 * ViewInject id.
 */
package com.elsanix.myframe.adapter.vipadapters;

import android.content.Context;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseGridAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.matilda.R;
import com.elsanix.myframe.beans.vip.MyInformationBean;

public class InterestingGridAdapter<T extends MyInformationBean.DataBean> extends BaseGridAdapter<T> {

    /**
     * numColumns is passed unchanged to BaseGridAdapter.
     */
    public InterestingGridAdapter(int numColumns) {
        super(numColumns);
    }

    @Override
    protected BaseViewHolder<T> loadView(Context context) {
        // Here loadView receives only a Context, with no bean or position, so the layout id is
        // fixed inline rather than chosen through getViewId.
        return new ViewHolder(context, R.layout.mytrip_list_detials_item_grid);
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
