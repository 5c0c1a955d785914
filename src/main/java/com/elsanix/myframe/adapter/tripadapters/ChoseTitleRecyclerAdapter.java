/*
 * RecyclerView adapter that lists system tags by name and forwards taps and long presses to the
 * ItemClickListener given at construction, with the row's layout position. The status string
 * decides, when each holder is created, whether that row's delete icon is shown: only "1" shows
 * it. Holders are marked non-recyclable when bound, so RecyclerView does not pass them back out
 * for reuse at another position.
 */
package com.elsanix.myframe.adapter.tripadapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsanix.matilda.R;
import com.elsanix.myframe.beans.homebean.ChoseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布行程的适配器
 */
public class ChoseTitleRecyclerAdapter extends RecyclerView.Adapter<ChoseTitleRecyclerAdapter.ViewHolder> {
    private List<ChoseBean.DataBean.SystemTagBean> datas;
    /**
     * Must be non-null, since each ViewHolder constructor calls equals on it.
     */
    private String mstatus;
    private List<Integer> mHeight;
    private LayoutInflater inflater;

    public interface ItemClickListener {
        void onItemClick(int position, View view);
        void onItemLongClick(int position,View view);
    }

    /**
     * Called from every click and long click without a null check, so a listener must be passed
     * in.
     */
    private ItemClickListener itemClickListener;

    public ChoseTitleRecyclerAdapter(List<ChoseBean.DataBean.SystemTagBean> datas, String status, Context context, ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        this.datas = datas;
        this.mstatus = status;
        inflater = LayoutInflater.from(context);
        mHeight = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root layout_ attributes in the item XML are not
        // resolved against the RecyclerView.
        ViewHolder holder = new ViewHolder(inflater.inflate(R.layout.mytrip_chose_grid_check_item, null));
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A non-recyclable holder is kept out of the recycled pool, so it is not rebound to a
        // different tag later.
        holder.setIsRecyclable(false);
        holder.tv_grid_show_title.setText(datas.get(position).getTagName());
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void addAll(List<String> dd) {
        notifyDataSetChanged();
    }


    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private final TextView tv_grid_show_title;
        private final ImageView iv_chose_title_delete;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_grid_show_title = (TextView) itemView.findViewById(R.id.tv_grid_show_title);
            iv_chose_title_delete = (ImageView) itemView.findViewById(R.id.iv_chose_title_delete);
            // Visibility is set once, at creation, which is enough because mstatus is only
            // assigned in the adapter constructor; for example "0" or "2" hide the icon on every
            // row.
            if (mstatus.equals("1")) {
                iv_chose_title_delete.setVisibility(View.VISIBLE);
            } else {
                iv_chose_title_delete.setVisibility(View.GONE);
            }
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getLayoutPosition is read at tap time, so the listener gets the row's position as
            // currently laid out, which it can use as an index into datas.
            itemClickListener.onItemClick(getLayoutPosition(), v);
        }

        @Override
        public boolean onLongClick(View v) {
            itemClickListener.onItemLongClick(getLayoutPosition(),v);
            // Returning true consumes the long press, so onClick does not fire when the
            // finger lifts.
            return true;
        }
    }
}
