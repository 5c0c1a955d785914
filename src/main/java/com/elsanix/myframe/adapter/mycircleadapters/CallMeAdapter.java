/*
 * Lists @-mention entries with the user's icon, nickname, school, reply text and a time shown
 * through TimeUtil.getSpaceTime. The base list adapter takes the row layout from getViewId and
 * builds a holder through loadView, and the holder's prepareData binds one bean. Reply text is
 * passed through ContentCommentAdapter.unescape before it is shown. Fields are handled in three
 * ways: the school falls back to the fixed text "学校", the reply is cleared to an empty string, and
 * the nickname, time and icon are written only when their value is non-empty.
 */
package com.elsanix.myframe.adapter.mycircleadapters;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.matilda.R;
import com.elsanix.myframe.beans.mycieclebean.CallMeBean;
import com.elsanix.myframe.utils.MyConfig;
import com.elsanix.myframe.utils.TimeUtil;

/**
 * @METHOD: 圈子 @我的
 */
public class CallMeAdapter<T extends CallMeBean.DataBean.AiteMeInfoBean.AiteMeListBean> extends BaseListAdapter<T> {
    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
        return new ViewHolder(context, getViewId(bean, position));
    }

    @Override
    protected int getViewId(T bean, int position) {
        return R.layout.mycircle_callme_item;
    }

    private class ViewHolder extends BaseViewHolder<T> {
        @ViewInject(R.id.iv_mycircle_callme_usericon)
        private ImageView iv_mycircle_callme_usericon;//用户头像

        @ViewInject(R.id.tv_mycircle_callme_usernick)
        private TextView tv_mycircle_callme_usernick;//用户昵称

        @ViewInject(R.id.tv_mycircle_callme_userschool)
        private TextView tv_mycircle_callme_userschool;//用户学校

        @ViewInject(R.id.tv_mycircle_callme_time)
        private TextView tv_mycircle_callme_time;//时间

        @ViewInject(R.id.tv_mycircle_callme_replay)
        private TextView tv_mycircle_callme_replay;//回复内容

        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @Override
        protected void prepareData() {
            // An empty nickname leaves the view's previous text in place.
            if (!TextUtils.isEmpty(bean.getUserNick())) {
                tv_mycircle_callme_usernick.setText(bean.getUserNick());
            }
            if (!TextUtils.isEmpty(bean.getUserSchool())) {
                tv_mycircle_callme_userschool.setText(bean.getUserSchool());
            } else {
                // A missing school shows the fixed text "学校" instead of leaving the field blank.
                tv_mycircle_callme_userschool.setText("学校");
            }
            if (!TextUtils.isEmpty(bean.getReplay())) {
                // Reply text is stored escaped, so it is unescaped before display.
                tv_mycircle_callme_replay.setText(ContentCommentAdapter.unescape(bean.getReplay()));
            } else {
                tv_mycircle_callme_replay.setText("");
            }
            // Time must be a numeric string; any other value except null or "" makes
            // Long.parseLong throw NumberFormatException.
            if (!TextUtils.isEmpty(bean.getTime())) {
                tv_mycircle_callme_time.setText(TimeUtil.getSpaceTime(Long.parseLong(bean.getTime())));
            }
            if (!TextUtils.isEmpty(bean.getUserIcon())) {
                // optionsRound is the round display option set, the same one used for circle icons
                // in ALLFocusListAdapter.
                ImageLoader.getInstance().displayImage(bean.getUserIcon(), iv_mycircle_callme_usericon, MyConfig.optionsRound);

            }
        }
    }
}
