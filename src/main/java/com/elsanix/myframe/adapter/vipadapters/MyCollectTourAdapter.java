/*
 * Binds collected study-tour entries into list rows for a BaseListAdapter. The adapter asks
 * getViewId for the row layout, and loadView wraps that layout in a ViewHolder whose annotated
 * fields are injected from it. prepareData then copies the title, city, date and image URL from
 * the holder's bean into those views. Every item uses the same layout, so any holder can show any
 * bean.
 */
package com.elsanix.myframe.adapter.vipadapters;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.matilda.R;
import com.elsanix.myframe.beans.vip.MyCollectTourBean;
import com.elsanix.myframe.utils.ImageLoaderUtils;

/**
 * 我的收藏-游学
 */

public class MyCollectTourAdapter<T extends MyCollectTourBean.DataBean.TripInfoBean.TripListBean> extends BaseListAdapter<T> {
    /**
     * Passes the same bean and position to getViewId, so the holder's injected view ids must exist
     * in the layout chosen there.
     */
    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
        return new ViewHolder(context, getViewId(bean, position));
    }

    private class ViewHolder extends BaseViewHolder<T> {
        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @ViewInject(R.id.tv_products_detials)
        private TextView tv_products_detials;
        @ViewInject(R.id.tv_hot_research_detials)
        private TextView tv_hot_research_detials;
        @ViewInject(R.id.tv_domestic_time)
        private TextView tv_domestic_time;
        @ViewInject(R.id.tv_domestic_city)
        private TextView tv_domestic_city;
        @ViewInject(R.id.iv_home_show)
        private ImageView iv_home_show;

        @Override
        protected void prepareData() {
            // Each field is written when non-empty. An empty value clears the view's existing
            // text.
            if (!TextUtils.isEmpty(bean.getProTitle())) {
                tv_products_detials.setText(bean.getProTitle());
            } else {
                tv_products_detials.setText("");
            }
            if (!TextUtils.isEmpty(bean.getProCity())) {
                tv_domestic_city.setText(bean.getProCity());
            } else {
                tv_domestic_city.setText("");
            }
            if (!TextUtils.isEmpty(bean.getProDate())) {
                tv_domestic_time.setText(bean.getProDate());
            } else {
                tv_domestic_time.setText("");
            }
            // An empty image URL skips the load and clears whatever image the view already
            // shows.
            if (!TextUtils.isEmpty(bean.getProImg())) {
                ImageLoaderUtils.loadImageServie(bean.getProImg(), iv_home_show);
            } else {
                // Cancelling first stops an image load started for an earlier bean of this
                // recycled view from finishing later and painting over the cleared view.
                ImageLoader.getInstance().cancelDisplayTask(iv_home_show);
                iv_home_show.setImageDrawable(null);
            }
        }
    }

    /**
     * Ignores bean and position, so every row at any position uses the one layout whose ids the
     * holder fields name.
     */
    @Override
    protected int getViewId(T bean, int position) {

        return R.layout.home_hot_list_research_item;
    }
}
