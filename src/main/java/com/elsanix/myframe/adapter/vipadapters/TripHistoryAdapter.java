/*
 * Builds the rows of a trip history list from TripHistoryBean items, each showing a product image,
 * a title, a time and two fixed labels. getView does not recycle convertView. It keeps every row
 * it inflates in a HashMap keyed by position and returns that cached view on later calls, so each
 * position is inflated and filled only once. The list given to the constructor is held by
 * reference, and its size drives getCount.
 */
package com.elsanix.myframe.adapter.vipadapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsanix.matilda.R;
import com.elsanix.myframe.beans.vip.PassportBean;
import com.elsanix.myframe.utils.ImageLoaderUtils;

import java.util.HashMap;
import java.util.List;

public class TripHistoryAdapter extends BaseAdapter {
    private Context context;
    private List<PassportBean.DataBean.TripHistoryBean> list;
    private LayoutInflater inflater;

    public TripHistoryAdapter(List<PassportBean.DataBean.TripHistoryBean> list, Context context) {

        this.context = context;
        this.list = list;

        // The inflater is created once from the context and reused for every row.
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the item id.
        return position;
    }

    /**
     * Maps each position to its fully filled row. Nothing here removes entries, so a row stays as
     * first built even if its item changes later.
     */
    HashMap<Integer, View> lmap = new HashMap<Integer, View>();
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
       // 利用hashmap重新设置convertView
        if (lmap.get(position)==null) {
            // The convertView offered by the list is not reused. A new view is inflated whenever
            // no cached view exists for this position.
            convertView = inflater.inflate(R.layout.passport_triphistory_list_item, parent, false);
            ViewHolder holder = new ViewHolder();

            holder.iv_home_show = (ImageView) convertView.findViewById(R.id.iv_home_show);
            holder.tv_detials = (TextView) convertView.findViewById(R.id.tv_detials);
            holder.chuxingren= (TextView) convertView.findViewById(R.id.chuxingren);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_hot_research_detials = (TextView) convertView.findViewById(R.id.tv_hot_research_detials);

            // A null item still gets a row that is inflated and cached, but its views keep their
            // layout defaults.
            if (list.get(position) != null){
            // getProImg, getTime and getProTitle are cast to String, so each must return a String
            // or null. Any other type throws ClassCastException.
            if (list.get(position).getProImg() != null && !TextUtils.isEmpty((String) list.get(position).getProImg())) {
                    ImageLoaderUtils.loadImageServie((String) list.get(position).getProImg(), holder.iv_home_show);
                }
                if(list.get(position).getTime() != null && !TextUtils.isEmpty((String) list.get(position).getTime())){

                    holder.tv_time.setText((String) list.get(position).getTime());

                }

            if(list.get(position).getProTitle() != null && !TextUtils.isEmpty((String) list.get(position).getProTitle())){
                holder.tv_detials.setText((String) list.get(position).getProTitle());

            }

                // Both label texts are fixed and are the same for every trip.
                holder.tv_hot_research_detials.setText("详细介绍");
            holder.chuxingren.setText("辅导员");
            }

            // The row is cached together with its holder as the tag, so a later call for the same
            // position gets back the filled view.
            lmap.put(position,convertView);
            convertView.setTag(holder);
        }else {
            convertView=lmap.get(position);
            ViewHolder holder=(ViewHolder) convertView.getTag();
        }


        return convertView;
    }

    class ViewHolder {
        private ImageView iv_home_show;
        private TextView tv_detials,chuxingren, tv_time;
        private TextView tv_hot_research_detials;
    }
}
