/*
 * Lists the items of an express shipment in a popup, one numbered row per entry of mList with
 * name, amount and size. Rows are cached by position in lmap. The first getView call for a
 * position inflates and fills a view, and later calls for that position return the same view
 * without rebinding it. setList clears the cache so the new list's rows are built afresh.
 */
package com.elsanix.myframe.adapter.vipadapters;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elsanix.matilda.R;
import com.elsanix.myframe.beans.MyMaterialBean;

import java.util.HashMap;
import java.util.List;

/**
 * 快递发送清单适配器
 */

public class MyExpressPopupwindowAdapter<T extends MyMaterialBean.DataBean.MaterialListBean> extends BaseAdapter {
    private static final String TAG = "MyExpressPopupwindowAdapter";
    /**
     * Maps each list position to the one row view built for it; the convertView passed in by the
     * list is not reused.
     */
    HashMap<Integer, View> lmap = new HashMap<Integer, View>();
    //存放物品列表
    private List<T> mList;
    private Context context;
    private ViewHolder viewHolder;
    private LayoutInflater inflater;

    public MyExpressPopupwindowAdapter(List<T> mList, Context context) {
        this.mList = mList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setList(List<T> list) {
        mList = null;
        mList = list;
        // Clearing is needed because cached rows hold the old list's texts and would otherwise be
        // returned unchanged for the new list.
        lmap.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (lmap.get(position) == null) {
            convertView = inflater.inflate(R.layout.express_poplist_layout_item, parent, false);
            //实例化viewHolder
            viewHolder = new ViewHolder();
            viewHolder.express_list_item_number = (TextView) convertView.findViewById(R.id.express_list_item_number);
            viewHolder.express_list_item_name = (TextView) convertView.findViewById(R.id.express_list_item_name);
            viewHolder.express_list_item_amount = (TextView) convertView.findViewById(R.id.express_list_item_amount);
            viewHolder.express_list_item_model = (TextView) convertView.findViewById(R.id.express_list_item_model);
            // Numbers start at 1, so position 0 shows 1 and position 4 shows 5.
            String number = String.valueOf(position + 1);
            viewHolder.express_list_item_number.setText(number);
            //设置物品列表名称
            viewHolder.express_list_item_name.setText(mList.get(position).getName());
            //设置数量
            if (mList.get(position).getNum() != null && !TextUtils.isEmpty(mList.get(position).getNum())) {
                // An empty or null amount leaves the text the layout was inflated with.
                viewHolder.express_list_item_amount.setText(mList.get(position).getNum());
            }
            //设置规格
            if (mList.get(position).getSize() != null && !TextUtils.isEmpty(mList.get(position).getSize())) {
                viewHolder.express_list_item_model.setText(mList.get(position).getSize());
            } else {
                viewHolder.express_list_item_model.setText("标准");
            }
            //设置每一个convertView的tag
            lmap.put(position, convertView);
            convertView.setTag(viewHolder);
        } else {
            convertView = lmap.get(position);
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //在getview中设置每一行數據顏色
        if (position % 2 == 0) {
            // The background is set on every call, cached or not, so rows alternate: even
            // positions 0, 2, 4 get #f5f5f5 and odd ones get white.
            convertView.setBackgroundColor(Color.parseColor("#f5f5f5"));
        } else {
            convertView.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        return convertView;
    }

    /**
     * Holds the four text views of one row; it is stored as the row's tag and read back when the
     * cached row is returned.
     */
    private static class ViewHolder {
        private TextView express_list_item_number;
        private TextView express_list_item_name;
        private TextView express_list_item_amount;
        private TextView express_list_item_model;
    }


}
