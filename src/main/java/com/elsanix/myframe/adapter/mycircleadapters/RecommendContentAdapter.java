/*
 * Fills one mycircle_post_item row per recommended post, but binds only the author's introduce
 * icon into the head image. No other view of the row is touched here.
 */
package com.elsanix.myframe.adapter.mycircleadapters;

import android.content.Context;
import android.widget.ImageView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.matilda.R;
import com.elsanix.myframe.beans.mycieclebean.FocusBean;
import com.elsanix.myframe.utils.MyConfig;

/**
 * 推荐内容: one post row per recommended post, showing its author icon.
 */
public class RecommendContentAdapter<T extends FocusBean.DataBean.RecommendNewsBean> extends BaseListAdapter<T> {

    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
        return new ViewHolder(context, getViewId(bean, position));
    }

    @Override
    protected int getViewId(T bean, int position) {
        return R.layout.mycircle_post_item;
    }

    private class ViewHolder extends BaseViewHolder<T> {
        @ViewInject(R.id.iv_home_head)
        private ImageView iv_home_head;

        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @Override
        protected void prepareData() {
            // The image loads in the background, so the row is returned before the picture
            // appears. It is drawn with the same round options as the circle icons.
            ImageLoader.getInstance().displayImage(bean.getIntroduceIco(), iv_home_head, MyConfig.optionsRound);
        }
    }
}
