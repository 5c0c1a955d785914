/*
 * Shows each traveller of an order: name, phone and identity number, with the traveller's linked
 * contacts in a nested MyListView. On every bind, prepareData copies the non-empty text fields
 * from the PeopleBean, then attaches a new ContactManAdapter to the nested list and gives it the
 * traveller's LinkMan list.
 */
package com.elsanix.myframe.adapter.vipadapters;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.mutils.views.MyListView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.matilda.R;
import com.elsanix.myframe.beans.vip.MyOrderDetailBean;

import java.util.List;

public class TripManAdapter<T extends MyOrderDetailBean.DataBean.PeopleBean> extends BaseListAdapter<T> {

    protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
        return new ViewHolder(context, getViewId(bean, position));
    }

    protected int getViewId(T bean, int position) {
        return R.layout.vip_myorder_tripman;
    }

    private class ViewHolder extends BaseViewHolder<T> {

        @ViewInject(R.id.tv_vip_myorder_tripman)
        private TextView tv_vip_myorder_tripman;

        @ViewInject(R.id.tv_vip_myorder_phone)
        private TextView tv_vip_myorder_phone;

        @ViewInject(R.id.tv_vip_myorder_identify)
        private TextView tv_vip_myorder_identify;
        private MyListView mListView;

        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @Override
        protected void prepareData() {
            // An empty name, phone or number leaves the text that the view already shows.
            if (!TextUtils.isEmpty(bean.getName())) {
                tv_vip_myorder_tripman.setText(bean.getName());
            }
            if (!TextUtils.isEmpty(bean.getTel())) {
                tv_vip_myorder_phone.setText(bean.getTel());
            }
            if (!TextUtils.isEmpty(bean.getUserNo())) {
                tv_vip_myorder_identify.setText(bean.getUserNo());
            }
            mListView = (MyListView) findViewById(R.id.mlv_vip_order_contactman);
            // A new contact adapter is created and attached on every bind, so the nested list
            // always shows the current traveller's contacts.
            ContactManAdapter adapter = new ContactManAdapter();
            mListView.setAdapter(adapter);
            List<MyOrderDetailBean.DataBean.PeopleBean.LinkManBean> list = bean.getLinkMan();
            // The type value 2 is set on the adapter before its list is supplied.
            adapter.setType(2);
            adapter.setList(list);
        }
    }
}
