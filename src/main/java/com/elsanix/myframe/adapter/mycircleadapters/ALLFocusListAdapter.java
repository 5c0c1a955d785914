/*
 * Lists followed circles with their name, slogan, post count, follower count, icon and a follow
 * toggle button. Each ViewHolder builds its own FocusCircleUIP and passes itself as the callback.
 * A click on the toggle calls getFocus with the requested state, the circle id, the row position,
 * the button and the image to switch to. The setSuccess callback writes the new state into the
 * shared list and moves the follower count by one. It then calls notifyDataSetChanged, so
 * prepareData rebinds the rows from the updated beans and each toggle gets its new image and
 * listener.
 */
package com.elsanix.myframe.adapter.mycircleadapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.matilda.R;
import com.elsanix.myframe.MyApplication;
import com.elsanix.myframe.beans.mycieclebean.MyFocusCircleListBean;
import com.elsanix.myframe.ui.mycircle.uip.FocusCircleUIP;
import com.elsanix.myframe.utils.MyConfig;

/**
 * 所有关注的圈子页面
 */
public class ALLFocusListAdapter<T extends MyFocusCircleListBean.DataBean.CircleInfoBean.CircleListBean> extends BaseListAdapter<T> {


    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
        return new ViewHolder(context, getViewId(bean, position));
    }

    @Override
    protected int getViewId(T bean, int position) {

        return R.layout.mycircle_focus_lv_item;
    }

    /**
     * Implements FocusCircleUIface, which lets the holder receive setSuccess from its own
     * FocusCircleUIP.
     */
    private class ViewHolder extends BaseViewHolder<T> implements FocusCircleUIP.FocusCircleUIface {

        @ViewInject(R.id.iv_focus_circle_circleIcon)
        private ImageView iv_focus_circle_circleIcon;//圈子头像

        @ViewInject(R.id.iv_focus_circle_circlename)
        private TextView iv_focus_circle_circlename;//圈子名称

        @ViewInject(R.id.iv_focus_circle_circleslogan)
        private TextView iv_focus_circle_circleslogan;//圈子口号

        @ViewInject(R.id.iv_focus_circle_isoncern)
        private ImageView iv_focus_circle_isoncern;//是否关注

        @ViewInject(R.id.iv_focus_circle_lovercount)
        private TextView iv_focus_circle_lovercount;//关注人数

        @ViewInject(R.id.iv_focus_circle_newscount)
        private TextView iv_focus_circle_newscount;//帖子数量
        /**
         * Created per holder, with the holder as the interface that FocusCircleUIP reports back
         * to.
         */
        FocusCircleUIP focusCircleUIP = new FocusCircleUIP(this, context);
        private MyApplication application = new MyApplication();

        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @Override
        protected void prepareData() {
            // Text fields and the icon are written only when their value is non-empty, so an empty
            // value leaves whatever the view already shows.
            if (!TextUtils.isEmpty(bean.getCircleName())) {
                iv_focus_circle_circlename.setText(bean.getCircleName());
            }
            if (!TextUtils.isEmpty(bean.getCircleSlogan())) {
                iv_focus_circle_circleslogan.setText(bean.getCircleSlogan());
            }
            if (!TextUtils.isEmpty(bean.getNewsCount())) {
                iv_focus_circle_newscount.setText(bean.getNewsCount());
            }
            if (!TextUtils.isEmpty(bean.getLoverCount())) {
                iv_focus_circle_lovercount.setText(bean.getLoverCount());
            }
            if (!TextUtils.isEmpty(bean.getCircleIcon())) {
                ImageLoader.getInstance().displayImage(bean.getCircleIcon(), iv_focus_circle_circleIcon, MyConfig.optionsRound);
            }
            //是否关注按钮的判断
            iv_focus_circle_isoncern.setVisibility(View.VISIBLE);
            // "2" or "0" shows the follow image, and a click sends "1" with focus_already as the image to
            // switch to. "1" shows focus_already, and a click sends "0" with mycircle_focus. Any
            // other value leaves the button's image and listener as they were.
            if ("2".equals(bean.getIsConcern()) || "0".equals(bean.getIsConcern())) {
                iv_focus_circle_isoncern.setBackgroundResource(R.drawable.mycircle_focus);
                iv_focus_circle_isoncern.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The bean and position are those captured when this listener was bound,
                        // so a click acts on the row as it was at bind time.
                        focusCircleUIP.getFocus("1", bean.getCircleId(), position, iv_focus_circle_isoncern, R.drawable.focus_already);
                    }
                });
            } else if ("1".equals(bean.getIsConcern())) {
                iv_focus_circle_isoncern.setBackgroundResource(R.drawable.focus_already);
                iv_focus_circle_isoncern.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        focusCircleUIP.getFocus("0", bean.getCircleId(), position, iv_focus_circle_isoncern, R.drawable.mycircle_focus);
                    }
                });
            }
        }

        @Override
        public void setSuccess(int position, String type) {
            // position indexes the adapter's list, and type becomes the bean's new isConcern
            // value.
            list.get(position).setIsConcern(type);
            //关注加一，取消减一
            if ("1".equals(type)) {
                // loverCount must parse as an int, or parseInt throws NumberFormatException. For
                // example, "12" becomes "13" when type is "1" and "11" for any other type, and "0"
                // with type "0" becomes "-1".
                int count = Integer.parseInt(list.get(position).getLoverCount());
                list.get(position).setLoverCount(String.valueOf(count + 1));
            } else {
                int count = Integer.parseInt(list.get(position).getLoverCount());
                list.get(position).setLoverCount(String.valueOf(count - 1));

            }
            // Rebinding applies the new concern state, which swaps the toggle image and its click
            // target.
            notifyDataSetChanged();
        }
    }
}
