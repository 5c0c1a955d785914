/*
 * Binds rows of recommended circles, each with an icon, name, slogan, news and lover counts and a
 * concern toggle icon. Each ViewHolder fills its views in prepareData and wires the toggle to a
 * FocusCircleUIP that takes the holder as its callback. setSuccess applies the result by editing
 * the adapter's list in place and redrawing it.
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
import com.elsanix.myframe.beans.mycieclebean.FocusBean;
import com.elsanix.myframe.ui.mycircle.uip.FocusCircleUIP;
import com.elsanix.myframe.ui.mycircle.uip.LoadFocusUIP;
import com.elsanix.myframe.utils.MyConfig;

public class FocusListAdapter<T extends FocusBean.DataBean.RecommendCircleBean> extends BaseListAdapter<T> {
    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
        return new ViewHolder(context, getViewId(bean, position));
    }

    @Override
    protected int getViewId(T bean, int position) {
        // Every row uses this one layout, so the bean and position are ignored.
        return R.layout.mycircle_focus_lv_item;
    }

    /**
     * A non-static inner class, so setSuccess can edit the adapter's list and call
     * notifyDataSetChanged.
     */
    private class ViewHolder extends BaseViewHolder<T> implements FocusCircleUIP.FocusCircleUIface {

        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }


        LoadFocusUIP loadFocusUIP = new LoadFocusUIP();
        MyApplication application = new MyApplication();
        @ViewInject(R.id.iv_focus_circle_circleIcon)
        private ImageView iv_focus_circle_circleIcon;
        @ViewInject(R.id.iv_focus_circle_circlename)
        private TextView iv_focus_circle_circlename;
        @ViewInject(R.id.iv_focus_circle_circleslogan)
        private TextView iv_focus_circle_circleslogan;
        @ViewInject(R.id.iv_focus_circle_newscount)
        private TextView iv_focus_circle_newscount;
        @ViewInject(R.id.iv_focus_circle_lovercount)
        private TextView iv_focus_circle_lovercount;
        @ViewInject(R.id.iv_focus_circle_isoncern)
        private ImageView iv_focus_circle_isoncern;
        private FocusCircleUIP focusCircleUIP;

        @Override
        protected void prepareData() {
            // A new FocusCircleUIP is made on each bind, with this holder as its callback.
            focusCircleUIP = new FocusCircleUIP(this, context);
            // Each text is set only when it is non-empty, so an empty value leaves whatever text
            // the view already held.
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
                // The bean's icon value is appended to the service_host_image string resource to
                // form the image address.
                ImageLoader.getInstance().displayImage(context.getResources().getString(R.string.service_host_image) + bean.getCircleIcon(), iv_focus_circle_circleIcon, MyConfig.optionsRound);
            }
            iv_focus_circle_isoncern.setVisibility(View.VISIBLE);
            // "1" means followed and a tap sends "0". "2" or "0" means not followed and a tap sends "1".
            // Any other value leaves the icon's background and earlier listener as they were.
            if ("1".equals(bean.getIsConcern())) {
                iv_focus_circle_isoncern.setBackgroundResource(R.drawable.focus_already);
                iv_focus_circle_isoncern.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the target state, the circle id, the row position, the icon and
                        // the drawable for the new state.
                        focusCircleUIP.getFocus("0", bean.getCircleId(), position, iv_focus_circle_isoncern, R.drawable.mycircle_focus);
                    }
                });
            } else if ("2".equals(bean.getIsConcern()) || "0".equals(bean.getIsConcern())) {
                iv_focus_circle_isoncern.setBackgroundResource(R.drawable.mycircle_focus);
                iv_focus_circle_isoncern.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        focusCircleUIP.getFocus("1", bean.getCircleId(), position, iv_focus_circle_isoncern, R.drawable.focus_already);
                    }
                });
            }

        }

        /**
         * Applies a finished toggle. isConcern takes Type, then "1" adds one to loverCount and any
         * other value subtracts one, so "12" becomes "13" or "11". loverCount is stored as a
         * string. A non-numeric value makes Integer.parseInt throw after isConcern has already
         * changed.
         */
        @Override
        public void setSuccess(int position, String Type) {
            list.get(position).setIsConcern(Type);
            if ("1".equals(Type)) {
                int loverCount = Integer.parseInt(list.get(position).getLoverCount());
                list.get(position).setLoverCount(String.valueOf(loverCount + 1));
            } else {
                int loverCount = Integer.parseInt(list.get(position).getLoverCount());
                list.get(position).setLoverCount(String.valueOf(loverCount - 1));
            }
            // Redraws the list so the row shows the new concern state and count.
            notifyDataSetChanged();
        }

    }
}
