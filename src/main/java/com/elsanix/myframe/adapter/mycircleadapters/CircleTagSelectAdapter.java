/*
 * Shows a list of tags in a RecyclerView, with one mytrip_chose_grid_check_item row per TagBean
 * displaying its tag content. Taps and long presses on a row go to the ItemClickListener given at
 * construction, together with the row's layout position.
 */
package com.elsanix.myframe.adapter.mycircleadapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsanix.matilda.R;
import com.elsanix.myframe.beans.mycieclebean.TagBean;

import java.util.List;

/**
 * Function:  //添加标签中适配器
 */

public class CircleTagSelectAdapter extends RecyclerView.Adapter<CircleTagSelectAdapter.ViewHolder> {

    private List<TagBean> data;

    private boolean flag;

    private LayoutInflater inflater;

    private ItemClickListener itemClickListener;

    public CircleTagSelectAdapter(List<TagBean> datas, Context context, boolean flags, ItemClickListener itemClickListener){

        // The listener is called with no null check on every click and long click, so it must be
        // non-null.
        this.itemClickListener=itemClickListener;

        inflater=LayoutInflater.from (context);

        // The list is kept by reference, so items the caller adds or removes appear only after the
        // adapter is notified of the change.
        this.data=datas;

        this.flag=flags;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolder (inflater.inflate (R.layout.mytrip_chose_grid_check_item, null));

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.tv_grid_show_title.setText (data.get (position).getTag_content ());

    }

    @Override
    public int getItemCount() {

        return data.size ();

    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnLongClickListener{

        private ImageView iv_chose_title_delete;

        private TextView tv_grid_show_title;

        public ViewHolder(View itemView) {

            super (itemView);

            tv_grid_show_title= ((TextView) itemView.findViewById (R.id.tv_grid_show_title));

            iv_chose_title_delete= ((ImageView) itemView.findViewById (R.id.iv_chose_title_delete));

            itemView.setOnClickListener (this);

            itemView.setOnLongClickListener (this);

        }

        @Override
        public void onClick(View v) {

            // getLayoutPosition gives the row's position as currently laid out, which is the index
            // the listener receives.
            itemClickListener.onItemClick (getLayoutPosition (),v);

        }

        @Override
        public boolean onLongClick(View v) {

            itemClickListener.onItemLongClick (getLayoutPosition (),v);

            // Returning false leaves the long press unconsumed, so lifting the finger afterwards
            // also delivers onClick for the same row.
            return false;

        }

    }

    public interface ItemClickListener{

        void onItemClick(int position, View v);

        void onItemLongClick(int position, View v);

    }

}
