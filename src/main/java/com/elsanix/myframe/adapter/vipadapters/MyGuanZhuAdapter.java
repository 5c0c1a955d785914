/*
 * Binds followed users into swipeable list rows and reports unfollow taps to the Trans callback
 * given at construction. prepareData fills the avatar, nickname, school, age, sex and grade,
 * hiding the optional fields that are empty. It also wires the cancel button to trans with the
 * row's attention id and registers the holder as its SwipeLayout's state listener. All holders
 * share openSwipeLayouts: onOpen and onClose track which rows are open, and onStartOpen closes
 * every recorded layout before another opens.
 */
package com.elsanix.myframe.adapter.vipadapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.matilda.R;
import com.elsanix.myframe.beans.vip.MyFocusUserBean;
import com.elsanix.myframe.utils.MyConfig;
import com.elsanix.myframe.utils.SwipeLayout;

import java.util.ArrayList;

/**
 * 我关注的其它的适配器
 */

public class MyGuanZhuAdapter<T extends MyFocusUserBean.DataBean.FollowInfoBean.FollowListBean> extends BaseListAdapter<T> {
    /**
     * Callback set in the constructor; every cancel-button tap calls it.
     */
    public Trans trans;

    /**
     * Layouts currently open in any row of this adapter.
     */
    private final ArrayList<SwipeLayout> openSwipeLayouts = new ArrayList<>();

    /**
     * trans must not be null, since the click listener calls it without a check.
     */
    public MyGuanZhuAdapter(Trans trans) {
        this.trans = trans;
    }

    /**
     * Receives the attention id of the row whose cancel button was tapped.
     */
    public interface Trans {
        void trans(String followId);
    }

    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
        return new ViewHolder(context, getViewId(bean, position));
    }

    /**
     * Each holder listens to its own row's SwipeLayout but records state in the adapter-wide list,
     * so one holder's open start can close the layouts of others.
     */
    private class ViewHolder extends BaseViewHolder<T> implements SwipeLayout.OnSwipeStateChangeListener {
        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @ViewInject(R.id.iv_mycircle_myclubcircle_followicon)
        private ImageView iv_mycircle_myclubcircle_followicon;
        @ViewInject(R.id.iv_mycircle_myclubcircle_follownick)
        private TextView iv_mycircle_myclubcircle_follownick;
        @ViewInject(R.id.iv_mycircle_myclubcircle_followschool)
        private TextView iv_mycircle_myclubcircle_followschool;
        @ViewInject(R.id.iv_mycircle_myclubcircle_followtime)
        private TextView iv_mycircle_myclubcircle_followtime;

        @ViewInject(R.id.iv_mycircle_myclubcircle_followgrade)
        private TextView iv_mycircle_myclubcircle_followgrade;
        @ViewInject(R.id.iv_mycircle_myclubcircle_followsex)
        private TextView iv_mycircle_myclubcircle_followsex;
        @ViewInject(R.id.iv_mycircle_myclubcircle_followage)
        private TextView iv_mycircle_myclubcircle_followage;
        @ViewInject(R.id.ll_circle_member_item)
        private LinearLayout ll_circle_member_item;
        @ViewInject(R.id.swipeLayout)
        private SwipeLayout swipeLayout;

        @ViewInject(R.id.tv_cancle_focus)
        private TextView tv_cancle_focus;

        @Override
        protected void prepareData() {
            // The avatar loads with MyConfig.optionsRound when a URL exists; an empty URL skips
            // the call.
            if (!TextUtils.isEmpty(bean.getHeadimg())) {
                ImageLoader.getInstance().displayImage(bean.getHeadimg(), iv_mycircle_myclubcircle_followicon, MyConfig.optionsRound);
            }
            iv_mycircle_myclubcircle_follownick.setText(TextUtils.isEmpty(bean.getNickName()) ? "匿名" : bean.getNickName());
            if (!TextUtils.isEmpty(bean.getSchool())) {
                iv_mycircle_myclubcircle_followschool.setText(bean.getSchool());
            }
            // Age and grade are hidden with GONE when empty, so their space collapses and the
            // row's other fields close up.
            if (!TextUtils.isEmpty(bean.getAge())) {
                iv_mycircle_myclubcircle_followage.setVisibility(View.VISIBLE);
                iv_mycircle_myclubcircle_followage.setText(bean.getAge());
            } else {
                iv_mycircle_myclubcircle_followage.setVisibility(View.GONE);
            }
            // "1" maps to 男 and "0" to 女. Any other non-empty value clears the text, but the view
            // is still made visible below.
            if ("1".equals(bean.getSex())) {
                iv_mycircle_myclubcircle_followsex.setText("男");
            } else if ("0".equals(bean.getSex())) {
                iv_mycircle_myclubcircle_followsex.setText("女");
            } else {
                iv_mycircle_myclubcircle_followsex.setText("");
            }
            if (!TextUtils.isEmpty(bean.getSex())) {
                iv_mycircle_myclubcircle_followsex.setVisibility(View.VISIBLE);
            } else {
                iv_mycircle_myclubcircle_followsex.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(bean.getGrade())) {
                iv_mycircle_myclubcircle_followgrade.setVisibility(View.VISIBLE);
                iv_mycircle_myclubcircle_followgrade.setText(bean.getGrade());
            } else {
                iv_mycircle_myclubcircle_followgrade.setVisibility(View.GONE);
            }
            // The follow time is always INVISIBLE, keeping its space in the layout while showing
            // nothing.
            iv_mycircle_myclubcircle_followtime.setVisibility(View.INVISIBLE);
            //按钮点击事件
            tv_cancle_focus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // bean is read when the tap happens, so a recycled holder reports the bean it
                    // currently shows, not the one it showed when the listener was made.
                    trans.trans(bean.getUserAttentionId());
                }
            });
            //条目侧滑监听问题
            swipeLayout.setOnSwipeStateChangeListener(this);
        }

        /**
         * Holds the layouts any holder of this adapter has been told are open. The contains checks
         * keep each one in the list at most once.
         */
        private ArrayList<SwipeLayout> swipeLayouts = openSwipeLayouts;

        @Override
        public void onClose(SwipeLayout swipeLayout) {
            if (swipeLayouts.contains(swipeLayout)) {
                swipeLayouts.remove(swipeLayout);
            }
        }

        @Override
        public void onOpen(SwipeLayout swipeLayout) {
            if (!swipeLayouts.contains(swipeLayout)) {
                swipeLayouts.add(swipeLayout);
            }
        }

        /**
         * Nothing is needed when a close starts; the layout leaves the list only in onClose.
         */
        @Override
        public void onStartClose(SwipeLayout swipeLayout) {

        }

        /**
         * Starting to open a layout first closes every layout recorded as open in this adapter.
         */
        @Override
        public void onStartOpen(SwipeLayout swipeLayout) {
            closeSwipeLayout();
        }

        private void closeSwipeLayout() {
            // Walks the shared list, so layouts opened from any holder are closed, including ones
            // bound to other rows.
            for (SwipeLayout swipeLayout : swipeLayouts) {
                swipeLayout.close();
            }
        }

    }

    /**
     * Every item uses the one swipeable row layout whose ids the holder fields name.
     */
    @Override
    protected int getViewId(T bean, int position) {
        return R.layout.vip_myguanzhu;
    }

}
