/*
 * RecyclerView adapter that shows each system tag's name in a mytrip_chose_grid_item row. It
 * reports plain taps, with the row's layout position, to the ItemClickListener given at
 * construction. Unlike ChoseTitleRecyclerAdapter it takes no status flag, has no delete icon and
 * handles no long press. Bound holders are marked non-recyclable.
 */
package com.elsanix.myframe.adapter.tripadapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elsanix.matilda.R;
import com.elsanix.myframe.beans.homebean.ChoseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布行程的适配器
 */
public class ChoseTitleRecyclerCheckedAdapter extends RecyclerView.Adapter<ChoseTitleRecyclerCheckedAdapter.ViewHolder> {
    private List<ChoseBean.DataBean.SystemTagBean> datas;
    private List<Integer> mHeight;
    private LayoutInflater inflater;

    public interface ItemClickListener {
        void onItemClick(int position, View view);
    }

    private ItemClickListener itemClickListener;

    public ChoseTitleRecyclerCheckedAdapter(List<ChoseBean.DataBean.SystemTagBean> datas, Context context, ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        this.datas = datas;
        inflater = LayoutInflater.from(context);
        mHeight = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with a null parent, so the RecyclerView does not resolve the root
        // layout params from the XML.
        ViewHolder holder = new ViewHolder(inflater.inflate(R.layout.mytrip_chose_grid_item, null));
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Keeps this holder out of the recycled pool so it stays tied to the tag it was bound to.
        holder.setIsRecyclable(false);
        ChoseBean.DataBean.SystemTagBean dataBean = datas.get(position);
        holder.tv_grid_show_title.setText(dataBean.getTagName());
    }

    @Override
    public int getItemCount() {
        // Logs the size on each count query, and RecyclerView asks for the count many times during
        // layout and updates.
        Log.i("datas",datas.size()+"---");
        return datas.size();
    }

    public void addAll(List<String> dd) {
        notifyDataSetChanged();
    }


    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView tv_grid_show_title;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_grid_show_title = (TextView) itemView.findViewById(R.id.tv_grid_show_title);
            // The whole row is the click target; there is no separate child view for taps.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener is called without a null check, so one must be supplied at
            // construction.
            itemClickListener.onItemClick(getLayoutPosition(), v);
        }

    }
}
