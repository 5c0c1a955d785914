/*
 * Shows each message's full text in a single-TextView row, one row per entry of a message's detail
 * list. The base adapter builds a holder per row through loadView and fills it in prepareData.
 */
package com.elsanix.myframe.adapter.vipadapters;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.matilda.R;
import com.elsanix.myframe.beans.vip.MyMessageListBean;

public class VipMessageDetailAdapter<T extends MyMessageListBean.DataBean.MessageInfoBean.MessageListBean.MessageAllBean> extends
        BaseListAdapter<T> {

    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
        return new ViewHolder(context, getViewId(bean, position));
    }

    @Override
    protected int getViewId(T bean, int position) {
        // All entries share one layout, so every row is the same holder type.
        return R.layout.vip_message_detail_item;
    }

    private class ViewHolder extends BaseViewHolder<T> {
        @ViewInject(R.id.tv_message_detail_content)
        private TextView tv_message_detail_content;

        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);

        }


        @Override
        protected void prepareData() {
            // A null or empty message leaves the TextView's text unchanged rather than clearing
            // it.
            if (!TextUtils.isEmpty(bean.getMessage())) {
                tv_message_detail_content.setText(bean.getMessage());
            }

        }
    }
}
