/*
 * Renders each circle bean as a mycircle_focus_lv_item row. The name, slogan, news count and
 * follower count go into text views. The circle icon is loaded in the background by Universal
 * Image Loader with the shared round options from MyConfig. The generic bound lets callers pass
 * lists of any subclass of the circle bean.
 */
package com.elsanix.myframe.adapter.mycircleadapters;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.matilda.R;
import com.elsanix.myframe.beans.mycieclebean.MyFocusCircleListBean;
import com.elsanix.myframe.utils.MyConfig;

/**
 * 全部营圈: one row per circle (icon, name, slogan, post and follower counts). Row 0 is the screen's
 * own "我的营圈" entry, which has only a name and a slogan.
 */
public class NewALLFocusListAdapter<T extends MyFocusCircleListBean.DataBean.CircleInfoBean.CircleListBean> extends BaseListAdapter<T> {

    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
        return new ViewHolder(context, getViewId(bean, position));
    }

    @Override
    protected int getViewId(T bean, int position) {
        return R.layout.mycircle_focus_lv_item;
    }

    private class ViewHolder extends BaseViewHolder<T> {
        @ViewInject(R.id.iv_focus_circle_circleIcon)
        private ImageView iv_focus_circle_circleIcon;
        @ViewInject(R.id.iv_focus_circle_circlename)
        private TextView iv_focus_circle_circlename;
        @ViewInject(R.id.iv_focus_circle_circleslogan)
        private TextView iv_focus_circle_circleslogan;
        @ViewInject(R.id.iv_focus_circle_lovercount)
        private TextView iv_focus_circle_lovercount;
        @ViewInject(R.id.iv_focus_circle_newscount)
        private TextView iv_focus_circle_newscount;

        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @Override
        protected void prepareData() {
            iv_focus_circle_circlename.setText(bean.getCircleName());
            iv_focus_circle_circleslogan.setText(bean.getCircleSlogan());
            // The news count fills the newscount view and the lover count fills the lovercount
            // view; the two are set independently.
            iv_focus_circle_newscount.setText(bean.getNewsCount());
            iv_focus_circle_lovercount.setText(bean.getLoverCount());
            // Every bind restarts the load for this ImageView, so a recycled row ends with this
            // bean's icon rather than the previous row's.
            ImageLoader.getInstance().displayImage(bean.getCircleIcon(), iv_focus_circle_circleIcon, MyConfig.optionsRound);
        }
    }
}
