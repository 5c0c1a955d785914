/*
 * Shows system tag names in a RecyclerView grid. The constructor keeps the data list, makes an
 * inflater from the context and stores one ItemClickListener. Each ViewHolder registers itself as
 * its item view's click listener and forwards the clicked position and view to that listener. data
 * and itemClickListener are used without null checks, so both must be non-null.
 */
package com.elsanix.myframe.adapter.mycircleadapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsanix.matilda.R;
import com.elsanix.myframe.beans.homebean.ChoseBean;

import java.util.List;

/**
 * 全部标签页面 GridRecyclerview适配器.
 */
public class AllTagAdapter extends RecyclerView.Adapter<AllTagAdapter.ViewHolder> {

    private List<ChoseBean.DataBean.SystemTagBean> data ; // 数据集
    private LayoutInflater inflater;
    private ItemClickListener itemClickListener;


    public AllTagAdapter(Context context, List<ChoseBean.DataBean.SystemTagBean> datas, ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        this.inflater = LayoutInflater.from(context);
        this.data=datas;

    }

    @Override
    public ViewHolder onCreateViewHolder( ViewGroup parent, final int viewType) {
        // With a null parent, the item root's layout attributes from XML are not applied as layout
        // params.
        ViewHolder viewHolder = new ViewHolder(inflater.inflate(R.layout.mytrip_chose_grid_check_item, null));
        return viewHolder;
    }

    /**
     * An empty tag name clears the holder's text.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
         if (!TextUtils.isEmpty(data.get(position).getTagName())){
             holder.tv_grid_show_title.setText(data.get(position).getTagName());
         } else {
             holder.tv_grid_show_title.setText("");
         }


    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tv_grid_show_title;
        private ImageView iv_chose_title_delete;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_grid_show_title = (TextView) itemView.findViewById(R.id.tv_grid_show_title);
            iv_chose_title_delete= (ImageView) itemView.findViewById(R.id.iv_chose_title_delete);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getLayoutPosition is read at click time, so it gives the holder's current position
            // in the layout.
            itemClickListener.onItemClick(getLayoutPosition(), v);
        }
    }

    public interface  ItemClickListener {
        void onItemClick(int position, View view);
    }
}
