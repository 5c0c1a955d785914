/*
 * Renders each followed circle as a name-only cell of mycircle_focus_head_item. The list goes to
 * the base adapter through setList, and cells are built in loadView and filled in prepareData.
 */
package com.elsanix.myframe.adapter.mycircleadapters;

import android.content.Context;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.matilda.R;
import com.elsanix.myframe.beans.mycieclebean.FocusBean;

import java.util.List;

/**
 * Head grid of the followed circles ("我的营圈", the circles, "更多"): one name cell per entry.
 */
public class MyCircleFocusHeadAdapter extends BaseListAdapter<FocusBean.DataBean.FollowCircleBean> {

    public MyCircleFocusHeadAdapter(List<FocusBean.DataBean.FollowCircleBean> list, Context context) {
        // The Context argument is not stored here; holders receive their context through the base
        // adapter's loadView call.
        setList(list);
    }

    @Override
    protected BaseViewHolder<FocusBean.DataBean.FollowCircleBean> loadView(Context context, FocusBean.DataBean.FollowCircleBean bean, int position) {
        return new ViewHolder(context, getViewId(bean, position));
    }

    @Override
    protected int getViewId(FocusBean.DataBean.FollowCircleBean bean, int position) {
        return R.layout.mycircle_focus_head_item;
    }

    private class ViewHolder extends BaseViewHolder<FocusBean.DataBean.FollowCircleBean> {
        @ViewInject(R.id.tv_focus_head_name)
        private TextView tv_focus_head_name;

        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @Override
        protected void prepareData() {
            // Only the circle name is bound; this cell has no icon or counts.
            tv_focus_head_name.setText(bean.getCircleName());
        }
    }
}
