/*
 * Builds the day rows of an itinerary, one per HodometerBean.DataBean, each with a day label and
 * that day's title. Each position is inflated and bound once, stored in lmap and returned
 * unchanged on later calls, ignoring ListView's recycled view.
 */
package com.elsanix.myframe.adapter.tripadapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elsanix.matilda.R;
import com.elsanix.myframe.beans.tripbean.HodometerBean;

import java.util.HashMap;
import java.util.List;

/**
 * 新的行程详情
 *
 */

public class NewTripDetailsRecordAdapter extends BaseAdapter {

    /**
     * Count passed to the constructor and stored; getCount uses mList.size(), not this value.
     */
    private int size;
    HashMap<Integer, View> lmap = new HashMap<Integer, View>();
    private LayoutInflater inflater;
    private Context context;
    private List<HodometerBean.DataBean> mList;
    private NewTripDetailsTripListviewAdapter adapter;

    public NewTripDetailsRecordAdapter(int size, List<HodometerBean.DataBean> mList, Context context) {
        this.size = size;
        this.mList = mList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        View view1 = null;
        ViewHolder viewHolder = null;
        // Binding runs only on the first request for a position; afterwards the view in lmap is
        // returned with the text it got then.
        if (lmap.get(i) == null) {
            view1 = inflater.inflate(R.layout.newtripdetails_record_listview_item, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.newtripdetails_trip_listview_item_tv1 = view1.findViewById(R.id.newtripdetails_trip_listview_item_tv1);
            viewHolder.newtripdetails_trip_listview_item_tv2 = view1.findViewById(R.id.newtripdetails_trip_listview_item_tv2);
            viewHolder.newtripdetails_trip_listview_item_listview = view1.findViewById(R.id.newtripdetails_trip_listview_item_listview);
            viewHolder.line_2 = view1.findViewById(R.id.line_2);
            //第几天

            if (!TextUtils.isEmpty(mList.get(i).getDay())) {
                // The label is "D" followed by the day string, so day "3" shows "D3"; an empty day
                // leaves the layout's text in place.
                viewHolder.newtripdetails_trip_listview_item_tv1.setText("D"+mList.get(i).getDay());
            }
            //第几天的标题
            if (!TextUtils.isEmpty(mList.get(i).getHodometerName())) {
                viewHolder.newtripdetails_trip_listview_item_tv2.setText(mList.get(i).getHodometerName());
            }
            // Caching under i and tagging with the holder lets the else branch return this row and
            // its holder later.
            lmap.put(i, view1);
            view1.setTag(viewHolder);
        } else {
            view1 = lmap.get(i);
            viewHolder = (ViewHolder) view1.getTag();
        }
        return view1;
    }

    class ViewHolder {
        private TextView newtripdetails_trip_listview_item_tv1;
        private TextView newtripdetails_trip_listview_item_tv2;
        private ListView newtripdetails_trip_listview_item_listview;
        private TextView tv_1;
        private View line_2;
    }
}
