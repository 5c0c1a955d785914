/*
 * Shows the user's messages as rows with a title, last text, relative time and a selection
 * checkbox. getView binds each row from list and shows the checkbox unless VipMessageUI.FLAG is
 * set. Checkbox clicks are written back into the message's check flag, so the selection lives in
 * the data rather than the views. getList and setList let the screen read those flags and replace
 * the messages.
 */
package com.elsanix.myframe.adapter.vipadapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elsanix.matilda.R;
import com.elsanix.myframe.beans.vip.MyMessageListBean;
import com.elsanix.myframe.ui.vip.VipMessageUI;
import com.elsanix.myframe.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 适配器
 */
public class MyMessageAdapter extends BaseAdapter {

    /**
     * Starts empty, so the list shows no rows before setList is called; getCount also returns 0
     * for a null list.
     */
    private List<MyMessageListBean.DataBean.MessageInfoBean.MessageListBean> list = new ArrayList<>();
    private List<MyMessageListBean.DataBean.MessageInfoBean.MessageListBean> cache = new ArrayList<>();
    private ViewHolder holder = null;
    private Context context;
    private LayoutInflater inflater;

    public MyMessageAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public static class ViewHolder {
        private TextView tv_message_list_title;
        private TextView tv_message_list_last;
        private TextView tv_vip_message_time;
        private CheckBox cb_vip_message_list_select;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public MyMessageListBean.DataBean.MessageInfoBean.MessageListBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.vip_message_list_item, parent, false);
            holder = new ViewHolder();
            holder.tv_message_list_title = (TextView) convertView.findViewById(R.id.tv_message_list_title);
            holder.tv_message_list_last = (TextView) convertView.findViewById(R.id.tv_message_list_last);
            holder.tv_vip_message_time = (TextView) convertView.findViewById(R.id.tv_vip_message_time);
            holder.cb_vip_message_list_select = (CheckBox) convertView.findViewById(R.id.cb_vip_message_list_select);
            notifyDataSetChanged();
            holder.cb_vip_message_list_select.setTag(position);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The tag is refreshed on every bind because a recycled row's checkbox still carries the
        // position it had before.
        holder.cb_vip_message_list_select.setTag(position);
        holder.tv_message_list_title.setText(list.get(position).getMessageTitle());
        holder.tv_message_list_last.setText(list.get(position).getMessageLaste());
        // FLAG is a static field of VipMessageUI read on each bind, and when it is true every
        // checkbox is hidden. Rows already drawn follow a change only after the list redraws them.
        if (VipMessageUI.FLAG) {
            holder.cb_vip_message_list_select.setVisibility(View.GONE);
        } else {
            holder.cb_vip_message_list_select.setVisibility(View.VISIBLE);
        }
        holder.cb_vip_message_list_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the checkbox state after the click has toggled it and stores it in the
                // message at this row's captured position.
                CheckBox cb = (CheckBox) v;
                list.get(position).setCheck(cb.isChecked());
            }
        });

        // The message time must be a numeric string, since Long.parseLong throws on anything else.
        // An empty value clears the text.
        if (!TextUtils.isEmpty(list.get(position).getMessageTime())) {
            holder.tv_vip_message_time.setText(TimeUtil.getSpaceTime(Long.parseLong(list.get(position).getMessageTime())));
        } else {
            holder.tv_vip_message_time.setText("");
        }
        // Restoring the checked state from the data undoes the state left on a recycled checkbox.
        // The listener fires only on clicks, so setChecked here does not write back to the data.
        holder.cb_vip_message_list_select.setChecked(list.get(position).isCheck());

        return convertView;
    }

    /**
     * 获取数据源
     */
    public List<MyMessageListBean.DataBean.MessageInfoBean.MessageListBean> getList() {
        return list;
    }

    /**
     * 设置数据源
     */
    public void setList(List<MyMessageListBean.DataBean.MessageInfoBean.MessageListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
