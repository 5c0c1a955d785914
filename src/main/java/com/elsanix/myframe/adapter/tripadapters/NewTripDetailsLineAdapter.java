/*
 * Builds the rows of a list of route stops, one per BeforeHodometerBean.DataBean, each showing the
 * scenic name and its description with leading whitespace removed. getView inflates and fills a
 * row the first time a position is asked for, keeps it in lmap, and returns that same view for the
 * position afterwards, ignoring the recycled view ListView passes in. A button on each row opens
 * ItineraryDetailsUI for that stop.
 */
package com.elsanix.myframe.adapter.tripadapters;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elsanix.matilda.R;
import com.elsanix.myframe.beans.tripbean.BeforeHodometerBean;
import com.elsanix.myframe.ui.mytrip.ItineraryDetailsUI;

import java.util.HashMap;
import java.util.List;

/**
 * 新的行程详情
 * <p>
 * 线路ListView
 */

public class NewTripDetailsLineAdapter extends BaseAdapter {

    /**
     * Built rows by position; text is bound only when a position is first shown, and later calls
     * return the stored view as it is.
     */
    HashMap<Integer, View> lmap = new HashMap<Integer, View>();
    private LayoutInflater inflater;
    private List<BeforeHodometerBean.DataBean> mList;
    private Context context;

    public NewTripDetailsLineAdapter(List<BeforeHodometerBean.DataBean> mList, Context context) {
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
    public View getView(final int i, View view, ViewGroup viewGroup) {
        View view1 = null;
        ViewHolder viewHolder = null;
        if (lmap.get(i) == null) {
            view1 = inflater.inflate(R.layout.newtripdetails_line_listview_item, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.newtripdetails_line_listview_item_title_tv = view1.findViewById(R.id.newtripdetails_line_listview_item_title_tv);
            viewHolder.newtripdetails_line_listview_item_content_tv = view1.findViewById(R.id.newtripdetails_line_listview_item_content_tv);
            viewHolder.newtripdetails_line_listview_item_button_tv = view1.findViewById(R.id.newtripdetails_line_listview_item_button_tv);
            if (!TextUtils.isEmpty(mList.get(i).getScenicName())) {
                viewHolder.newtripdetails_line_listview_item_title_tv.setText(mList.get(i).getScenicName());
            }
            if (!TextUtils.isEmpty(mList.get(i).getContent())) {
                String content = mList.get(i).getContent();
                char ch;
                // Cuts the text at the first character that is not a carriage return, newline, tab
                // or space; for "\n\t Day one" the loop stops at x = 3 and shows "Day one". Text
                // made only of those characters never breaks the loop and is shown unchanged.
                for (int x = 0; x < content.length(); x++) {
                    ch = content.charAt(x);

                    if (!"\r".equals(String.valueOf(ch)) && !"\n".equals(String.valueOf(ch)) && !"\t".equals(String.valueOf(ch)) && !" ".equals(String.valueOf(ch))) {
                        content = content.substring(x, content.length());
                        break;
                    }
                }
                viewHolder.newtripdetails_line_listview_item_content_tv.setText(content);
            }
            lmap.put(i, view1);
            view1.setTag(viewHolder);
        } else {
            view1 = lmap.get(i);
            viewHolder = (ViewHolder) view1.getTag();
        }
        // The listener is set on every call, cached row or not. It reads mList at click time and
        // passes scenicId and the scenic name as the title extra.
        viewHolder.newtripdetails_line_listview_item_button_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ItineraryDetailsUI.class);
                intent.putExtra("scenicId", mList.get(i).getScenicId());
                intent.putExtra("title", mList.get(i).getScenicName());
                context.startActivity(intent);
            }
        });

        return view1;
    }

    class ViewHolder {
        private TextView newtripdetails_line_listview_item_title_tv;
        private TextView newtripdetails_line_listview_item_content_tv;
        private TextView newtripdetails_line_listview_item_button_tv;
    }
}
