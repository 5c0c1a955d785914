/*
 * Shows a shipment's tracking steps as a timeline list, one row per entry of mList. getView
 * inflates or reuses a row, then sets its connector line, text colours, icon and texts by
 * position. The last row hides its lower line, and the second row is drawn in yellow. The first
 * row turns into an address row when the entry after it has a status containing 签收. setList swaps
 * the whole list and redraws.
 */
package com.elsanix.myframe.adapter.vipadapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsanix.matilda.R;
import com.elsanix.myframe.beans.MyExpressBean;

import java.util.List;

/**
 * 物流信息适配器
 */
public class MyExpressAdapter<T extends MyExpressBean.DataBeanX.DataBean> extends BaseAdapter {

    /**
     * Backing list that getCount and getView read directly, so it must not be null once the list
     * is shown.
     */
    private List<T> mList;
    /**
     * Reused across getView calls, it points at the holder of the row currently being bound.
     */
    private ViewHolder holder = null;
    private Context context;
    private LayoutInflater inflater;

    public MyExpressAdapter(List<T> mList, Context context) {
        this.mList = mList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setList(List<T> list) {
        mList = null;
        mList = list;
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
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.express_information_layout_item, parent, false);
            holder = new ViewHolder();
            holder.express_hour = (TextView) convertView.findViewById(R.id.express_hour);
            holder.express_img = (ImageView) convertView.findViewById(R.id.express_img);
            holder.express_position = (TextView) convertView.findViewById(R.id.express_position);
            holder.express_time = (TextView) convertView.findViewById(R.id.express_time);
            holder.express_tv = (TextView) convertView.findViewById(R.id.express_tv);
            holder.express_first_line = convertView.findViewById(R.id.express_first_line);
            holder.express_second_line = convertView.findViewById(R.id.express_second_line);
            // The layout's original colour lists are saved once per inflated row, so a recycled
            // row that was painted yellow can be put back to its starting colours.
            holder.tv_colors = holder.express_tv.getTextColors();
            holder.position_colors = holder.express_position.getTextColors();
            holder.time_colors = holder.express_time.getTextColors();
            holder.hour_colors = holder.express_hour.getTextColors();
            notifyDataSetChanged();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //设置线条
        if (position == mList.size() - 1) {
            //设置最后一行数据第二根线为透明
            holder.express_second_line.setVisibility(View.INVISIBLE);
        } else {
            holder.express_second_line.setVisibility(View.VISIBLE);
        }
        // Colours must be restored in the else branch because a recycled view may come from the
        // yellow row at position 1 or from the yellow address row at 0.
        if (position == 1) {
            //设置第二条数据颜色为黄色
            holder.express_tv.setTextColor(Color.parseColor("#fac02d"));
            holder.express_position.setTextColor(Color.parseColor("#fac02d"));
            holder.express_time.setTextColor(Color.parseColor("#fac02d"));
            holder.express_hour.setTextColor(Color.parseColor("#fac02d"));
        } else {
            holder.express_tv.setTextColor(holder.tv_colors);
            holder.express_position.setTextColor(holder.position_colors);
            holder.express_time.setTextColor(holder.time_colors);
            holder.express_hour.setTextColor(holder.hour_colors);
        }

        //设置图标
        if (position == 0 && position + 1 < mList.size() && mList.get(position + 1).getStatus().contains("签收")) {
            //设置第一条的tv为地址
            holder.express_tv.setText(mList.get(position).getAddress());
            //设置tv颜色为黄色
            holder.express_tv.setTextColor(Color.parseColor("#fac02d"));
            //图标没有箭头了，而是黄色的位置
            holder.express_img.setImageResource(R.drawable.location_express);
            // Clearing the position text keeps stale text from a recycled row off the address row,
            // and the yellow set just above runs after the colour block, so it wins over the
            // restored colour.
            holder.express_position.setText("");
            holder.express_time.setVisibility(View.INVISIBLE);
            holder.express_hour.setVisibility(View.INVISIBLE);
            // This row has a later entry, so it is never the last row and its lower line must join
            // the next step, which also undoes a line hidden on a recycled view.
            holder.express_second_line.setVisibility(View.VISIBLE);
        } else {
            //显示正常情况，显示箭头
            holder.express_position.setText(mList.get(position).getContext());
            holder.express_tv.setText(mList.get(position).getStatus());
            // The normal branch resets the icon and makes the time views visible again, undoing
            // what the address branch sets on a recycled row.
            holder.express_img.setImageResource(R.drawable.arrow);
            holder.express_time.setVisibility(View.VISIBLE);
            holder.express_hour.setVisibility(View.VISIBLE);
            try {
                String time = mList.get(position).getTime();
                // getTime is split at spaces: a value "A B" puts A in the date view and B in the
                // hour view. With no space, entry has one element and entry[1] throws. The catch
                // then leaves the date set and the hour view's text as it was.
                String[] entry = time.split(" ");
                holder.express_time.setText(entry[0]);
                holder.express_hour.setText(entry[1]);
            } catch (ArrayIndexOutOfBoundsException e) {
            }
        }
        return convertView;
    }

    //定义ViewHolder
    private static class ViewHolder {
        private TextView express_hour;
        private ImageView express_img;
        private TextView express_position;
        private TextView express_time;
        private TextView express_tv;
        private View express_second_line;
        private View express_first_line;
        private ColorStateList tv_colors;
        private ColorStateList position_colors;
        private ColorStateList time_colors;
        private ColorStateList hour_colors;
    }
}
