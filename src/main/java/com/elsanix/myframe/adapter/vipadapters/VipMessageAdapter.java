/*
 * Binds message list entries to rows showing a title, a latest line and a selection checkbox.
 * Selection lives in one position-keyed map that the adapter and every row holder share. Rows read
 * their state from it when bound and write back on toggle, initData sets all current rows at once,
 * and setList empties it. The static VipMessageUI.FLAG decides whether the checkbox is shown.
 */
package com.elsanix.myframe.adapter.vipadapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.matilda.R;
import com.elsanix.myframe.beans.vip.MyMessageListBean;
import com.elsanix.myframe.ui.vip.VipMessageUI;

import java.util.HashMap;
import java.util.List;

public class VipMessageAdapter<T extends MyMessageListBean.DataBean.MessageInfoBean.MessageListBean> extends
        BaseListAdapter<T> {
    /**
     * This adapter's checked state, keyed by row position; new data starts unchecked.
     */
    public HashMap<Integer, Boolean> isCheck = new HashMap<>();

    @Override
    public void setList(List<T> list) {
        // Clearing first stops old checks carrying over to whatever new entries land at the same
        // indices.
        isCheck.clear();
        super.setList(list);
    }

    /**
     * Sets only rows that exist now: with getCount() of 3 it writes keys 0, 1 and 2, and later
     * rows get no entry until bound.
     */
    public void initData(boolean ischeck) {
        for (int i = 0; i < getCount(); i++) {
            isCheck.put(i, ischeck);
        }
    }

    public HashMap<Integer, Boolean> getMap() {
        return isCheck;
    }


    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
        return new ViewHolder(context, getViewId(bean, position));
    }


    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    protected int getViewId(T bean, int position) {
        return R.layout.vip_message_list_item;
    }

    private class ViewHolder extends BaseViewHolder<T> implements
            CompoundButton.OnCheckedChangeListener {
        @ViewInject(R.id.cb_vip_message_list_select)
        private CheckBox cb_vip_message_list_select;
        @ViewInject(R.id.tv_message_list_title)
        private TextView tv_message_list_title;
        @ViewInject(R.id.tv_message_list_last)
        private TextView tv_message_list_last;

        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);

        }


        @Override
        protected void prepareData() {
            // A null or empty title or latest line leaves that TextView's text as it was.
            if (!TextUtils.isEmpty(bean.getMessageTitle())) {
                tv_message_list_title.setText(bean.getMessageTitle());
            }
            if (!TextUtils.isEmpty(bean.getMessageLaste())) {
                tv_message_list_last.setText(bean.getMessageLaste());
            }
            // The checkbox shows only while FLAG is false and is GONE, taking no space, when it is
            // true.
            if (!VipMessageUI.FLAG) {
                cb_vip_message_list_select.setVisibility(View.VISIBLE);
            } else {
                cb_vip_message_list_select.setVisibility(View.GONE);

            }
            // The listener is attached before setChecked, so that call fires onCheckedChanged and
            // writes the stored value back for this position.
            cb_vip_message_list_select.setOnCheckedChangeListener(this);

            // A first-time row gets false, so unboxing in setChecked never meets null.
            if (isCheck.get(position) == null) {
                isCheck.put(position, false);
            }
            cb_vip_message_list_select.setChecked(isCheck.get(position));

        }


        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The state is stored under the holder's current position, so a recycled view's check
            // follows the row, not the view.
            isCheck.put(position, isChecked);
        }
    }
}
