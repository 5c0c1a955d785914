/*
 * Supplies the thumbnail grid of images attached to a new post. An entry equal to "img" shows the
 * upload icon. Entries containing "upload" are loaded through Glide with GongGongBean.PhotoUrlHead
 * prepended, and any other entry is loaded as given. Each cell's delete button reports its
 * position to the getDelete callback, except in the last cell, where the button is hidden.
 */
package com.elsanix.myframe.adapter.tripadapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.elsanix.matilda.R;
import com.elsanix.myframe.beans.GongGongBean;

import java.util.List;

/**
 * 大册小册发表新帖子  时  已添加的图片gridVIew 适配器
 */
public class MyTripGridAdapter extends BaseAdapter {

    private Context context;
    private List<String> list;

    /**
     * The list is kept by reference, so the host's edits show up once the grid redraws.
     */
    public MyTripGridAdapter(final List<String> list, Context context, final getDelete getDelete) {
        this.getDelete = getDelete;
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the path; callers needing the path must index
        // their own list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call and convertView is never reused, so no state
        // carries over between cells.
        View view = View.inflate(context, R.layout.add_image_item, null);

        ImageView img = (ImageView) view.findViewById(R.id.iv_post_grid_item);

        if ("img".equals(list.get(position))) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.mycircle_shangchuan);
            img.setImageBitmap(bitmap);
        } else {

            // For example, "upload/a.jpg" loads from PhotoUrlHead + "upload/a.jpg", while a local
            // path is loaded unchanged.
            if (list.get(position).contains("upload")) {
                Glide.with(context).load(GongGongBean.PhotoUrlHead + list.get(position)).error(R.drawable.default_img1).placeholder(R.drawable.default_img1)
                        .into(img);
            } else {
                Glide.with(context).load(list.get(position)).error(R.drawable.default_img1).placeholder(R.drawable.default_img1)
                        .into(img);
            }


        }


        iv_post_grid_item_delete = (ImageView) view.findViewById(R.id.iv_post_grid_item_delete);
        // With three entries, only position 2 loses its delete button.
        if (position == list.size() - 1) {
            iv_post_grid_item_delete.setVisibility(View.GONE);
        }

        iv_post_grid_item_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured per cell. The host must remove the entry and refresh
                // before positions are valid again.
                getDelete.onDeleteClick(position);
            }
        });

        return view;
    }

    /**
     * Overwritten by every getView call, so it only refers to the last cell created.
     */
    private ImageView iv_post_grid_item_delete; // 图片删除 按钮


    public getDelete getDelete;

    /**
     * Implemented by the host to remove the image at the given position.
     */
    public interface getDelete {
        void onDeleteClick(int position);
    }
}
