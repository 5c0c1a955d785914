/*
 * Binds one product record of a home-page list into a travel row. The adapter supplies a fixed row
 * layout and a ViewHolder whose annotated fields are bound to views in that layout. prepareData
 * then copies the bean's title, city, date and image into those views, with an empty-text or
 * cleared-image fallback for each.
 */
package com.elsanix.myframe.adapter.homeadapters;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.matilda.R;
import com.elsanix.myframe.beans.homebean.HomeProductsBean;
import com.elsanix.myframe.utils.MyConfig;

public class InternationalTravelAdapter<T extends HomeProductsBean.DataBean.ProInfoBean.ProListBean> extends BaseListAdapter<T> {
    @Override
    protected BaseViewHolder<T> loadView(Context context, T mBean, int position) {
        return new ViewHolder(context, getViewId(mBean, position));
    }

    @Override
    protected int getViewId(T mBean, int position) {
        return R.layout.home_hot_list_travel_item;
    }

    private class ViewHolder extends BaseViewHolder<T> {
        @ViewInject(R.id.iv_home_show)
        private ImageView iv_home_show;
        @ViewInject(R.id.tv_detials_product)
        private TextView tv_detials_product;
        @ViewInject(R.id.tv_travel_city)
        private TextView tv_travel_city;
        @ViewInject(R.id.tv_travel_time)
        private TextView tv_travel_time;
        @ViewInject(R.id.tv_hot_travel_detials)
        private TextView tv_hot_travel_detials;

        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @Override
        protected void prepareData() {
            // Each field is written in both branches, including when it is empty, so what the row
            // shows depends only on the current bean.
            if (!TextUtils.isEmpty(bean.getProTitle())) {
                tv_detials_product.setText(bean.getProTitle());
            } else {
                tv_detials_product.setText("");
            }

            if (!TextUtils.isEmpty(bean.getProCity())) {
                tv_travel_city.setText(bean.getProCity());
            } else {
                tv_travel_city.setText("");
            }
            if (!TextUtils.isEmpty(bean.getProDate())) {
                tv_travel_time.setText(bean.getProDate());
            } else {
                tv_travel_time.setText("");
            }
            if (!TextUtils.isEmpty(bean.getProImg())) {
                // The full image URL is the host from the service_host_image string resource
                // followed by the bean's relative image path, and the display options come from
                // MyConfig.options.
                ImageLoader.getInstance().displayImage(context.getResources().getString(R.string.service_host_image)+bean.getProImg(),iv_home_show, MyConfig.options);
            } else {
                // Cancelling the pending load before clearing the drawable stops an earlier
                // request for this ImageView from filling it in after it has been emptied.
                ImageLoader.getInstance().cancelDisplayTask(iv_home_show);
                iv_home_show.setImageDrawable(null);
            }
        }
    }


}
