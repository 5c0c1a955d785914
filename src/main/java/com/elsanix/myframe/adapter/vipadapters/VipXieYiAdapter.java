/*
 * Shows agreement entries in a list, one fixed layout per row. Each holder sets the title, and a
 * time label prefixed with 时间：, from its bean.
 */
package com.elsanix.myframe.adapter.vipadapters;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.matilda.R;
import com.elsanix.myframe.beans.vip.MyVipAgreementBean;

/**
 * 协议Adapter
 */
public class VipXieYiAdapter<T extends MyVipAgreementBean.DataBean.OrderInfoBean.OrderListBean>
        extends BaseListAdapter<T> {

    /**
     * Each row gets a new holder built from the single layout that getViewId returns.
     */
    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
        return new ViewHolder(context, getViewId(bean, position));
    }

    @Override
    protected int getViewId(T bean, int position) {
        return R.layout.vip_my_xieyi_listview_item;
    }

    public class ViewHolder extends BaseViewHolder<T> {
        @ViewInject(R.id.vip_my_xieyi_lv_title)
        private TextView vip_my_xieyi_lv_title;
        @ViewInject(R.id.vip_my_xieyi_lv_time)
        private TextView vip_my_xieyi_lv_time;

        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @Override
        protected void prepareData() {
            // An empty title or time skips setText, so that view keeps whatever text it already
            // has.
            if (!TextUtils.isEmpty(bean.getOrderTitle())) {
                vip_my_xieyi_lv_title.setText(bean.getOrderTitle());
            }
            if (!TextUtils.isEmpty(bean.getCreateDateXcx())) {
                vip_my_xieyi_lv_time.setText("时间：" + bean.getCreateDateXcx());
            }
        }
    }
}
