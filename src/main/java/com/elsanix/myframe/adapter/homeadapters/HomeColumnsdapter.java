/*
 * An adapter for home column items. It inflates item_home_columns for each entry and, on bind,
 * sizes the item from the display width so that four items span the screen. The holder only
 * resizes views; it sets no title or image from the bean.
 */
package com.elsanix.myframe.adapter.homeadapters;

import android.content.Context;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.matilda.R;
import com.elsanix.myframe.beans.ViewDataBean;

/**
 * 首页栏目适配器
 */
public class HomeColumnsdapter<T extends ViewDataBean> extends BaseListAdapter<T> {

    @Override
    protected int getViewId(T data, int position) {
        return R.layout.item_home_columns;
    }

    @Override
    protected BaseViewHolder<T> loadView(Context context, T data, int position) {
        return new ViewHolder(context,getViewId(data, position));
    }
    private class ViewHolder extends BaseViewHolder<T>{

        @ViewInject(R.id.iv_item_home_columns_img)
        private ImageView iv_item_home_columns_img;
        @ViewInject(R.id.tv_item_home_columns_title)
        private TextView tv_item_home_columns_title;
        @ViewInject(R.id.ll_item_home_columns_img)
        private LinearLayout ll_item_home_columns_img;

        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @Override
        protected void prepareData() {
            //设置宽高
            WindowManager wm1 = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // The full width of the default display, in pixels.
            int width = wm1.getDefaultDisplay().getWidth();
            ViewGroup.LayoutParams ll = ll_item_home_columns_img.getLayoutParams();
            ll.height=ViewGroup.LayoutParams.WRAP_CONTENT;
            // The container is a quarter of the width, for example 270 pixels on a 1080-pixel
            // display, and its height wraps its content.
            ll.width = width / 4;
            ll_item_home_columns_img.setLayoutParams(ll);
            ViewGroup.LayoutParams params = iv_item_home_columns_img.getLayoutParams();
            // The image is square. Its side is the container width minus the dm080 dimension, so
            // on a 1080-pixel display it is 270 less that dimension.
            params.width = width / 4 - Utils.getUtils().getDimen(R.dimen.dm080);
            params.height = width / 4 - Utils.getUtils().getDimen(R.dimen.dm080);
            iv_item_home_columns_img.setLayoutParams(params);
        }
    }
}
