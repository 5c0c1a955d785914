/*
 * Every row inflates class_list_item and shows the bean's getNation text in the single class_item
 * view. Subclasses such as NationAdapter and AddContactCommentsAdapter reuse it unchanged, so
 * every NationsBean list shows through that one field.
 */
package com.elsanix.myframe.adapter.vipadapters;

import android.content.Context;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.matilda.R;
import com.elsanix.myframe.beans.vip.NationsBean;

/**
 * List rows of the nationcomments pickers (民族, 学历, 证件类型, 物资 ...): one text per bean.
 */
public class NationsAdapter<T extends NationsBean> extends BaseListAdapter<T> {

    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
        return new ViewHolder(context, getViewId(bean, position));
    }

    @Override
    protected int getViewId(T bean, int position) {
        return R.layout.class_list_item;
    }

    private class ViewHolder extends BaseViewHolder<T> {
        @ViewInject(R.id.class_item)
        private TextView class_item;

        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @Override
        protected void prepareData() {
            // The same getter serves every picker, whatever kind of value the list holds.
            class_item.setText(bean.getNation());
        }
    }
}
