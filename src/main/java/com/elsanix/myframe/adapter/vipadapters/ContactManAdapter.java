/*
 * Lists the contact people of an order: each row uses the vip_myorder_contactman layout, and
 * prepareData copies the bean's link name, phone number and relation into three text views.
 */
package com.elsanix.myframe.adapter.vipadapters;

import android.content.Context;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.matilda.R;
import com.elsanix.myframe.beans.vip.MyOrderDetailBean;

/**
 * 订单联系人
 */

public class ContactManAdapter<T extends MyOrderDetailBean.DataBean.PeopleBean.LinkManBean> extends BaseListAdapter<T> {

    private int type = 0;

    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
        // loadView asks getViewId for the layout, so the holder always inflates
        // vip_myorder_contactman.
        return new ViewHolder(context, getViewId(bean, position));
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected int getViewId(T bean, int position) {
        return R.layout.vip_myorder_contactman;
    }

    private class ViewHolder extends BaseViewHolder<T> {
        @ViewInject(R.id.vip_myorder_contactman)
        private TextView vip_myorder_contactman;
        @ViewInject(R.id.vip_myorder_contactphone)
        private TextView vip_myorder_contactphone;
        @ViewInject(R.id.vip_myorder_relative)
        private TextView vip_myorder_relative;

        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @Override
        protected void prepareData() {
            // All three values are set without any check, unlike MyAettionAdapter. A null value
            // from a getter is shown by TextView as empty text.
            vip_myorder_contactman.setText(bean.getLinkName());
            vip_myorder_contactphone.setText(bean.getLinkTel());
            vip_myorder_relative.setText(bean.getRelation());
        }
    }
}
