/*
 * Binds one reply in a comment thread to a list row: the replier's nickname, the recipient's
 * nickname, a relative reply time and the unescaped reply text. loadView gives every item a new
 * ViewHolder built from the single layout that getViewId returns. The holder reads the bound bean
 * in prepareData.
 */
package com.elsanix.myframe.adapter.vipadapters;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.mycircleadapters.ContentCommentAdapter;
import com.elsanix.myframe.beans.mycieclebean.CommentListBean;
import com.elsanix.myframe.utils.TimeUtil;

public class ReplyListAdapter<T extends CommentListBean.DataBean.ReplayInfoBean.ReplayListBean.CommentReplayBean> extends BaseListAdapter<T> {

    /**
     * Every row gets its own holder, and all of them share the same row layout.
     */
    protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
        return new ViewHolder(context, getViewId(bean, position));
    }

    protected int getViewId(T bean, int position) {
        return R.layout.mycircle_contentdetail_replay_list_item;
    }

    private class ViewHolder extends BaseViewHolder<T> {


        @ViewInject(R.id.tv_contentdetail_replaylist_repaly1)
        private TextView tv_contentdetail_replaylist_repaly1;

        @ViewInject(R.id.tv_contentdetail_replaylist_repaly2)
        private TextView tv_contentdetail_replaylist_repaly2;

        @ViewInject(R.id.iv_contentdetail_replaylist_time)
        private TextView iv_contentdetail_replaylist_time;

        @ViewInject(R.id.tv_contentdetail_replaylist_content)
        private TextView tv_contentdetail_replaylist_content;


        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        /**
         * Each field is written only when its value is non-empty. An empty value leaves whatever
         * text the view already holds, except an empty reply text, which clears the content.
         */
        @Override
        protected void prepareData() {
            // getReplayUser and getReplayGetUser are dereferenced without a null check, so each
            // reply bean must carry both user objects.
            if (!TextUtils.isEmpty(bean.getReplayUser().getUserNick())) {
                tv_contentdetail_replaylist_repaly1.setText(bean.getReplayUser().getUserNick());
            }
            if (!TextUtils.isEmpty(bean.getReplayGetUser().getUserNick())) {
                tv_contentdetail_replaylist_repaly2.setText(bean.getReplayGetUser().getUserNick());
            }
            // The time string is computed twice: once for the emptiness test, and once after
            // Long.valueOf converts the stored value. A value that Long.valueOf cannot parse
            // throws NumberFormatException.
            if (!TextUtils.isEmpty(TimeUtil.getSpaceTime(bean.getReplayTime()))) {
                iv_contentdetail_replaylist_time.setText(TimeUtil.getSpaceTime(Long.valueOf(bean.getReplayTime())));
            }
            if (!TextUtils.isEmpty(bean.getReplayText())) {
                // The reply text goes through ContentCommentAdapter.unescape before display.
                tv_contentdetail_replaylist_content.setText(ContentCommentAdapter.unescape(bean.getReplayText()));
            } else {
                tv_contentdetail_replaylist_content.setText("");
            }
        }
    }
}
