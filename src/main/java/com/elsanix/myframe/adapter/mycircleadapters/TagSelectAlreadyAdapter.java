/*
 * Each row of the caller's tag list inflates mytrip_chose_grid_check_item, shows the tag name and
 * hides the delete icon. Every tap and long press goes to the ItemClickListener together with the
 * row's layout position. The list is held by reference, so the caller must notify the adapter
 * after changing it.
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
import com.elsanix.myframe.beans.homebean.ChoseBean;

import java.util.List;

/**
 * 已选兴趣标签: grid of the chosen tags. Taps and long presses go to the listener; the delete icon
 * starts hidden on every bind (the screen shows it on a long press).
 */
public class TagSelectAlreadyAdapter extends RecyclerView.Adapter<TagSelectAlreadyAdapter.ViewHolder> {

    private List<ChoseBean.DataBean.SystemTagBean> data;

    private LayoutInflater inflater;

    private ItemClickListener itemClickListener;

    /**
     * itemClickListener must not be null, because every tap and long press calls it directly.
     */
    public TagSelectAlreadyAdapter(List<ChoseBean.DataBean.SystemTagBean> datas, Context context, boolean flags, ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        inflater = LayoutInflater.from(context);
        this.data = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the item root's own layout_width and layout_height
        // are not applied, and RecyclerView supplies default layout params.
        return new ViewHolder(inflater.inflate(R.layout.mytrip_chose_grid_check_item, null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv_grid_show_title.setText(data.get(position).getTagName());
        // Reset on every bind because holders are recycled. Otherwise an icon shown after a long
        // press would carry over to another tag.
        holder.iv_chose_title_delete.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        private ImageView iv_chose_title_delete;

        private TextView tv_grid_show_title;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_grid_show_title = (TextView) itemView.findViewById(R.id.tv_grid_show_title);
            iv_chose_title_delete = (ImageView) itemView.findViewById(R.id.iv_chose_title_delete);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getLayoutPosition is the position as currently laid out, which can differ from the
            // adapter position while updates are pending.
            itemClickListener.onItemClick(getLayoutPosition(), v);
        }

        @Override
        public boolean onLongClick(View v) {
            itemClickListener.onItemLongClick(getLayoutPosition(), v);
            // Returning true consumes the long press, so no click fires after it.
            return true;
        }
    }

    public interface ItemClickListener {

        void onItemClick(int position, View view);

        void onItemLongClick(int position, View view);
    }
}
