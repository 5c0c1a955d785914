/*
 * Shows the user's uploaded photos in a BaseGridAdapter built with a column count. Each holder's
 * layout has a left and a right image view, and prepareData shows just one of them by the item's
 * position. It loads the URL into that view with Glide, centre cropped, with default_img1 as both
 * placeholder and error image.
 */
package com.elsanix.myframe.adapter.vipadapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lidroid.mutils.adapter.BaseGridAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.matilda.R;
import com.elsanix.myframe.beans.vip.MyPhotoBean;

//我上传的照片适配
public class MyPhotosAdapter<T extends MyPhotoBean.DataBean.ImgListBean> extends BaseGridAdapter<T> {
    public MyPhotosAdapter(int numColumns) {
        super(numColumns);
    }

    @Override
    protected BaseViewHolder<T> loadView(Context context) {
        // Every item uses vip_myphotos_item, so both image views exist in each holder.
        return new ViewHolder(context, R.layout.vip_myphotos_item);
    }

    private class ViewHolder extends BaseViewHolder<T> {
        @ViewInject(R.id.iv_vip_myphoto_mypblish_left)
        private ImageView iv_vip_myphoto_mypblish_left;
        @ViewInject(R.id.iv_vip_myphoto_mypblish_right)
        private ImageView iv_vip_myphoto_mypblish_right;

        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @Override
        protected void prepareData() {
            // Odd positions use the right view and even ones the left: position 3 shows right and
            // position 4 shows left. An empty URL skips the load.
            if (position % 2 == 1) {
                iv_vip_myphoto_mypblish_left.setVisibility(View.GONE);
                iv_vip_myphoto_mypblish_right.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(bean.getImgUrl())) {
                    Glide.with(context).load(bean.getImgUrl()).centerCrop().error(R.drawable.default_img1).placeholder(R.drawable.default_img1).into(iv_vip_myphoto_mypblish_right);
                }
            } else {
                iv_vip_myphoto_mypblish_left.setVisibility(View.VISIBLE);
                iv_vip_myphoto_mypblish_right.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(bean.getImgUrl())) {
                    Glide.with(context).load(bean.getImgUrl()).centerCrop().error(R.drawable.default_img1).placeholder(R.drawable.default_img1).into(iv_vip_myphoto_mypblish_left);
                }
            }

        }
    }
}
