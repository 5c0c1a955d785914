/*
 * List adapter for a user's trips. BaseListAdapter asks loadView for a holder for each row,
 * getViewId names the same layout every time, and the holder's prepareData fills the row from its
 * bean. It shows the title, the formatted time, an image, a state badge and the traveller name.
 * Title and traveller name are always written, as text or "", while time, image and badge are only
 * written when their data is present or recognised.
 */
package com.elsanix.myframe.adapter.tripadapters;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.matilda.R;
import com.elsanix.myframe.beans.tripbean.MyTripBean;
import com.elsanix.myframe.utils.ImageLoaderUtils;
import com.elsanix.myframe.utils.TimeUtil;

/**
 * 我的行程适配器
 */

public class MyTripAdapter<T extends MyTripBean.DataBean.RouteInfoBean.RouteListBean> extends BaseListAdapter<T> {


    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean, int position) {

        // The layout id comes from getViewId, so changing the layout for some rows only needs that
        // method to change.
        return new ViewHolder(context, getViewId(bean, position));
    }

    @Override
    protected int getViewId(T bean, int position) {
        // Same layout for every position, whatever the bean holds.
        return R.layout.mytrip_list_item;

    }

    private class ViewHolder extends BaseViewHolder<T> {
        /**
         * Each ViewInject field names the view id it stands for in mytrip_list_item.
         */
        @ViewInject(R.id.tv_detials)
        private TextView tv_detials;
        @ViewInject(R.id.chuxingren)
        private TextView chuxingren;
        @ViewInject(R.id.tv_time)
        private TextView tv_time;
        @ViewInject(R.id.iv_home_show)
        private ImageView iv_home_show;
        @ViewInject(R.id.tv_hot_research_detials)
        private TextView tv_hot_research_detials;

        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @Override
        protected void prepareData() {

            /*** 标题**/
            if (!TextUtils.isEmpty(bean.getTitle())) {
                tv_detials.setText(bean.getTitle());
            } else {
                tv_detials.setText("");
            }

            /** 时间 **/
            if (!TextUtils.isEmpty(TimeUtil.getDateTimeFromMilliseconds(Long.valueOf(bean.getTime())))) {
                tv_time.setText(TimeUtil.getDateTimeFromMilliseconds(Long.valueOf(bean.getTime())));
            }

            /** 图片**/
            if (!TextUtils.isEmpty(bean.getImg())) {
                ImageLoaderUtils.loadImageServie(bean.getImg(), iv_home_show);
            }
            /** 状态 （0，未开始，1，进行中，2，已完成）**/
            if ("0".equals(bean.getState())) {  //0，未开始，
                tv_hot_research_detials.setText("未开始");
                tv_hot_research_detials.setBackgroundResource(R.drawable.btn_shape);
                tv_hot_research_detials.setTextColor(context.getResources().getColor(R.color.seven6));
            } else if ("1".equals(bean.getState())) { //1，进行中，
                tv_hot_research_detials.setText("进行中");
                // In-progress and finished trips both use white text and differ only in
                // background, tijiao versus bg_gray.
                tv_hot_research_detials.setTextColor(Color.parseColor("#ffffff"));
                tv_hot_research_detials.setBackgroundResource(R.drawable.tijiao);
            } else if ("2".equals(bean.getState())) {//2，已完成
                tv_hot_research_detials.setText("已完成");
                tv_hot_research_detials.setTextColor(Color.parseColor("#ffffff"));
                tv_hot_research_detials.setBackgroundResource(R.drawable.bg_gray);

            }


            /** 出行人*/
            if (!TextUtils.isEmpty(bean.getTravelName())) {
                chuxingren.setText(bean.getTravelName());
            } else {
                chuxingren.setText("");
            }
        }


    }
}
