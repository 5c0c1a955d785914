/*
 * Renders each task of a trip day as one grid cell holding its spot name. Completed tasks, where
 * spotsComplete is "1", also get orange text and the highlight background.
 */
package com.elsanix.myframe.adapter.tripadapters;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.matilda.R;
import com.elsanix.myframe.beans.homebean.CourseTaskBean;

/**
 * 大册 详细行程 列表 gridView 适配器
 */
public class MyTripDetailsGridAdapter<T extends CourseTaskBean.DataBean.SpotsBean.TaskBean> extends BaseListAdapter<T> {
    @Override
    protected int getViewId(T bean, int position) {
        return R.layout.mytrip_list_detials_item_grid;
    }

    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
        return new ViewHolder(context, getViewId(bean, position));
    }

    private class ViewHolder extends BaseViewHolder<T> {

        @ViewInject(R.id.tv_mytrip_detials)
        private TextView tv_mytrip_detials;

        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @Override
        protected void prepareData() {
            // For "0" only the name is set. Colour and background are never reset here, so a view
            // styled as complete keeps that look.
            if ("0".equals(bean.getSpotsComplete())) {
                if (!TextUtils.isEmpty(bean.getSpotsName())) {
                    tv_mytrip_detials.setText(bean.getSpotsName());
                }
            } else if ("1".equals(bean.getSpotsComplete())) {
                // An empty or null spot name leaves the cell's previous text, but the completed
                // styling below is still applied.
                if (!TextUtils.isEmpty(bean.getSpotsName())) {
                    tv_mytrip_detials.setText(bean.getSpotsName());
                }
                tv_mytrip_detials.setTextColor(Color.parseColor("#ff9100"));
                tv_mytrip_detials.setBackgroundResource(R.drawable.home_hot_research);
            }


        }
    }

}
