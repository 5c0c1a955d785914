/*
 * List adapter for transport entries. setInflate gives activity_my_serve_item as the row layout,
 * and setHolder reads each row's image URL and file name from the jiaotong list of the static
 * GongGongBean.myServeData by position, not from the constructor list. Nothing is bound in
 * prepareData.
 */
package com.elsanix.myframe.adapter.tripadapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.MyBaseAdapter;
import com.elsanix.myframe.beans.GongGongBean;
import com.elsanix.myframe.beans.tripbean.MyServeBean;
import com.elsanix.myframe.utils.ImageLoaderUtils;

import java.util.List;

/**
 * 交通的适配器。
 */

public class MyServeTrafficAdapter extends MyBaseAdapter<MyServeBean.DataBean, MyServeTrafficAdapter.ViewHolder> {


    public MyServeTrafficAdapter(List mList, Context context) {
        super(mList, context);
    }

    public MyServeTrafficAdapter(Context context) {
        super(context);
    }

    @Override
    public int setInflate() {
        return R.layout.activity_my_serve_item;
    }

    @Override
    public ViewHolder setHolder(int position, View convertView) {
        ViewHolder holder = new ViewHolder();
        holder.serve_photo = (ImageView) convertView.findViewById(R.id.serve_photo);
        holder.serve_text = (TextView) convertView.findViewById(R.id.serve_text);
        // getJiaotong() is indexed by the adapter position, so that shared list must be populated
        // and at least as long as the row count.
        ImageLoaderUtils.loadImageServie(GongGongBean.myServeData.getJiaotong().get(position).getImgUrl(), holder.serve_photo);
        // The text is only set for a non-empty file name; a null or empty one leaves the inflated
        // text in place.
        if (!TextUtils.isEmpty(GongGongBean.myServeData.getJiaotong().get(position).getFileName())) {
            holder.serve_text.setText(GongGongBean.myServeData.getJiaotong().get(position).getFileName());
        }

        return holder;
    }

    @Override
    public void prepareData(ViewHolder viewHolder, int position, View convertView, ViewGroup parent) {

    }

    class ViewHolder {
        private ImageView serve_photo;
        private TextView serve_text;

    }
}
