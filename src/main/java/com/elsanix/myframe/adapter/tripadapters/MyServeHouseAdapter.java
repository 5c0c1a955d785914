/*
 * List adapter for housing entries, built only from a Context. Its rows use
 * activity_my_serve_item. setHolder takes each row's image URL and file name from the zhufang list
 * of the static GongGongBean.myServeData at the same position. prepareData adds nothing further.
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

/**
 * 住房的适配器
 */

public class MyServeHouseAdapter extends MyBaseAdapter<MyServeBean.DataBean.ZhufangBean, MyServeHouseAdapter.ViewHolder> {


    public MyServeHouseAdapter(Context context) {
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

        // myServeData must be set and getZhufang() must have an entry at this position, or the get
        // call throws.
        ImageLoaderUtils.loadImageServie(GongGongBean.myServeData.getZhufang().get(position).getImgUrl(), holder.serve_photo);
        // The label is written only when the file name is non-empty; otherwise the layout's own
        // text stays.
        if (!TextUtils.isEmpty(GongGongBean.myServeData.getZhufang().get(position).getFileName())) {
            holder.serve_text.setText(GongGongBean.myServeData.getZhufang().get(position).getFileName());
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
