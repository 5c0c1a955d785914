/*
 * Fills list rows of a home-page product listing with a title, city, date and picture taken from
 * ProListBean items. The base list adapter asks getViewId for a layout, which here is one fixed
 * layout for every row. It then builds a ViewHolder through loadView, and prepareData binds the
 * current bean to that holder. Pictures are loaded through ImageLoader from a URL built by joining
 * a host string resource and the bean's image path.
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

/**
 * 首页模块游学
 * <T extends  HomeProductsBean.DataBean.ProInfoBean.ProListBean >
 */
public class StudyTourGuoNeiAdapter<T extends HomeProductsBean.DataBean.ProInfoBean.ProListBean> extends BaseListAdapter<T >{
    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
        // Takes the layout from getViewId, so changing the row layout needs only that method.
        return new ViewHolder(context,getViewId(bean,position));
    }

    @Override
    protected int getViewId(T bean, int position) {
        return R.layout.home_hot_list_research_item;
    }

    private class ViewHolder extends BaseViewHolder<T>{
        @ViewInject(R.id.iv_home_show)
        private ImageView iv_home_show;//图片展示
        @ViewInject(R.id.tv_domestic_city)
        private TextView tv_domestic_city;//所在城市
        @ViewInject(R.id.tv_domestic_time)
        private TextView tv_domestic_time;//游玩时间
        @ViewInject(R.id.tv_hot_research_detials)
        private TextView tv_hot_research_detials;//简介
        @ViewInject(R.id.tv_products_detials)
        private TextView tv_products_detials;//产品名称
        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }
        /**
         * Each field is written when its value is non-empty, and an empty value clears that
         * view.
         */
        @Override
        protected void prepareData() {
            //产品名称
            if (!TextUtils.isEmpty(bean.getProTitle())){
               tv_products_detials.setText(bean.getProTitle());
            }else{
                tv_products_detials.setText("");
            }
            //所在地
            if (!TextUtils.isEmpty(bean.getProCity())){
                tv_domestic_city.setText(bean.getProCity());
            }else{
                tv_domestic_city.setText("");
            }
            //游玩时间
            if (!TextUtils.isEmpty(bean.getProDate())){
                tv_domestic_time.setText(bean.getProDate());
            }else{
                tv_domestic_time.setText("");
            }
            //图片
            if (!TextUtils.isEmpty(bean.getProImg())){
                // The URL is plain concatenation with no separator added: host H and path p/x.jpg
                // give Hp/x.jpg, so the slash must come from either the resource or the path.
                ImageLoader.getInstance().displayImage(context.getResources().getString(R.string.service_host_image)+bean.getProImg(),iv_home_show ,MyConfig.options);
            }else{
                // Cancelling first keeps an image load still running for this ImageView from
                // landing after the drawable is cleared.
                ImageLoader.getInstance().cancelDisplayTask(iv_home_show);
                iv_home_show.setImageDrawable(null);
            }


        }
    }

}
