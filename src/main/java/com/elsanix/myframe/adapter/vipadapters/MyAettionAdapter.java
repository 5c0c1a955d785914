/*
 * Lists related contacts from RelateBean.DataBean. Each row uses the vip_myaettion_list_item
 * layout, and prepareData fills the name, phone and relation text views from the bean.
 */
package com.elsanix.myframe.adapter.vipadapters;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.matilda.R;
import com.elsanix.myframe.beans.vip.RelateBean;

public class MyAettionAdapter<T extends RelateBean.DataBean> extends BaseListAdapter<T> {

    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
        // loadView asks getViewId for the layout, so every row inflates vip_myaettion_list_item
        // whatever its bean or position.
        return new ViewHolder(context, getViewId(bean, position));
    }


    @Override
    protected int getViewId(T bean, int position) {
        return R.layout.vip_myaettion_list_item;
    }

    private class ViewHolder extends BaseViewHolder<T> {
        @ViewInject(R.id.tv_myaettion_name)
        private TextView tv_myaettion_name;
        @ViewInject(R.id.tv_myaettion_phonenum)
        private TextView tv_myaettion_phonenum;
        @ViewInject(R.id.tv_myaettion_relatation)
        private TextView tv_myaettion_relatation;
        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @Override
        protected void prepareData() {
            // Each text is set only when it is non-empty. For null or "" the view's current text
            // is left as it is, rather than being cleared.
            if (!TextUtils.isEmpty(bean.getLinkName())){
                tv_myaettion_name.setText(bean.getLinkName());
            }

            if (!TextUtils.isEmpty(bean.getLinkTel())){
                tv_myaettion_phonenum.setText(bean.getLinkTel());
            }
            if (!TextUtils.isEmpty(bean.getRelation())){
                tv_myaettion_relatation.setText(bean.getRelation());
            }

        }
    }
}
