/*
 * Shows the user's followed circles as list rows and lets each row toggle following. loadView
 * builds a ViewHolder on the single layout from getViewId, and the holder's prepareData fills the
 * name, slogan, counts and icon from its bean and wires the follow icon to FocusCircleUIP.getFocus
 * with the requested state. When setSuccess is called with a position and type, that type becomes
 * the item's isConcern and the whole list is redrawn, so prepareData picks the matching icon and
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
import com.elsanix.myframe.ui.mycircle.uip.LoadAllCircleUIP;
import com.elsanix.myframe.utils.MyConfig;

public class MyFocusListAdapter<T extends MyFocusCircleListBean.DataBean.CircleInfoBean.CircleListBean> extends BaseListAdapter<T> {

    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
        // Every bean gets the same layout, so the id comes from getViewId rather than varying per
        // item.
        return new ViewHolder(context, getViewId(bean, position));
    }

    @Override
    protected int getViewId(T bean, int position) {
        return R.layout.mycircle_focus_lv_item;
    }

    private class ViewHolder extends BaseViewHolder<T> implements FocusCircleUIP.FocusCircleUIface {

        /**
         * Each holder builds its own presenter and passes itself as the FocusCircleUIface, so
         * setSuccess is implemented by the holder that made the request.
         */
        FocusCircleUIP focusCircleUIP = new FocusCircleUIP(this, context);

        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @ViewInject(R.id.iv_focus_circle_circlename)
        private TextView iv_focus_circle_circlename;
        @ViewInject(R.id.iv_focus_circle_circleslogan)
        private TextView iv_focus_circle_circleslogan;
        @ViewInject(R.id.iv_focus_circle_newscount)
        private TextView iv_focus_circle_newscount;
        @ViewInject(R.id.iv_focus_circle_lovercount)
        private TextView iv_focus_circle_lovercount;
        @ViewInject(R.id.iv_focus_circle_circleIcon)
        private ImageView iv_focus_circle_circleIcon;
        @ViewInject(R.id.iv_focus_circle_isoncern)
        private ImageView iv_focus_circle_isoncern;
        private LoadAllCircleUIP loadAllCircleUIP = new LoadAllCircleUIP("1");


        private MyApplication application = new MyApplication();


        @Override
        protected void prepareData() {
            // An empty value clears the field, so no text or icon from an earlier bean remains
            // on this view.
            if (!TextUtils.isEmpty(bean.getCircleName())) {
                iv_focus_circle_circlename.setText(bean.getCircleName());
            } else {
                iv_focus_circle_circlename.setText("");
            }
            if (!TextUtils.isEmpty(bean.getCircleSlogan())) {
                iv_focus_circle_circleslogan.setText(bean.getCircleSlogan());
            } else {
                iv_focus_circle_circleslogan.setText("");
            }
            if (!TextUtils.isEmpty(bean.getNewsCount())) {
                iv_focus_circle_newscount.setText(bean.getNewsCount());
            } else {
                iv_focus_circle_newscount.setText("");
            }
            if (!TextUtils.isEmpty(bean.getLoverCount())) {
                iv_focus_circle_lovercount.setText(bean.getLoverCount());
            } else {
                iv_focus_circle_lovercount.setText("");
            }
            // cancelDisplayTask stops any load still pending for this view from an earlier bean,
            // so that load cannot replace the default image set next.
            if (!TextUtils.isEmpty(bean.getCircleIcon())){
                ImageLoader.getInstance().displayImage(bean.getCircleIcon(), iv_focus_circle_circleIcon, MyConfig.optionsRound);
            } else {
                ImageLoader.getInstance().cancelDisplayTask(iv_focus_circle_circleIcon);
                iv_focus_circle_circleIcon.setImageResource(R.drawable.default_image);
            }

            iv_focus_circle_isoncern.setVisibility(View.VISIBLE);
            // isConcern "2" or "0" shows the follow icon, and a tap asks for type "1" with focus_already
            // as the new image. isConcern "1" shows the followed icon, and a tap asks for type "0"
            // with mycircle_focus. Other values keep this view's earlier background and listener.
            if ("2".equals(bean.getIsConcern()) || "0".equals(bean.getIsConcern())) {
                iv_focus_circle_isoncern.setBackgroundResource(R.drawable.mycircle_focus);
                // The listener reads bean and position when tapped, not when it is set, because
                // they are fields of this holder; once the holder is rebound to another item, they
                // name that item.
                iv_focus_circle_isoncern.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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

        /**
         * Writes type as the item's new isConcern and redraws every row. For example,
         * setSuccess(4, "1") makes row 4 show focus_already with a listener that asks for "0".
         * position must be a valid index into list.
         */
        @Override
        public void setSuccess(int position,String type) {
            list.get(position).setIsConcern(type);
            MyFocusListAdapter.this.notifyDataSetChanged();
        }
    }

}
