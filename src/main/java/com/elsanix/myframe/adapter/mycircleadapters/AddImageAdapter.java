/*
 * Shows a grid of bitmaps, with a delete button on every cell except the last. getView inflates a
 * new view on every call and does not reuse convertView. A delete click hands the position to the
 * Del callback registered through setDel. When no callback is registered, it removes that index
 * from the static imgs and mSelectPath lists in PublishPostUI. In both cases notifyDataSetChanged
 * then redraws the grid from list.
 */
package com.elsanix.myframe.adapter.mycircleadapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.elsanix.matilda.R;
import com.elsanix.myframe.ui.mycircle.PublishPostUI;

import java.util.List;

public class AddImageAdapter extends BaseAdapter {
    private Context context;
    private List<Bitmap> list;
    /**
     * Overwritten by each getView call, so it refers to the delete button inflated most recently.
     */
    private ImageView iv_post_grid_item_delete;
    private Del del;

    public void setDel(Del del) {
        this.del = del;
    }

    public AddImageAdapter(List<Bitmap> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {

        // Returns the position itself, not the bitmap at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = View.inflate(context, R.layout.add_image_item, null);
        ImageView img = (ImageView) view.findViewById(R.id.iv_post_grid_item);
        img.setImageBitmap(list.get(position));
        iv_post_grid_item_delete = (ImageView) view.findViewById(R.id.iv_post_grid_item_delete);
        // The view is freshly inflated, so no other branch has to set the button back to visible.
        if (position == list.size() - 1) {
            iv_post_grid_item_delete.setVisibility(View.GONE);
        }
        iv_post_grid_item_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (del == null) {
                    // The same index is removed from both static lists so the images and their
                    // paths stay aligned.
                    PublishPostUI.imgs.remove(position);
                    PublishPostUI.mSelectPath.remove(position);
                } else {
                    del.delete(position);
                }
                notifyDataSetChanged();
            }
        });
        return view;
    }

    public interface Del {
        public void delete(int position);
    }
}
