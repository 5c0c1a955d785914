/*
 * Binds hot-search keywords into grid cells and highlights one selected cell. The base grid
 * adapter calls loadView to create each holder, and the holder's prepareData fills its cell. The
 * field clickTemp is shared by every holder and compared with each holder's position. The matching
 * cell gets orange text and the highlighted background, and every other cell gets gray text and
 * the unchecked background. setSeclection only stores the index, so a cell shows the new selection
 * the next time its prepareData runs.
 */
package com.elsanix.myframe.adapter.homeadapters;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseGridAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.matilda.R;
import com.elsanix.myframe.beans.homebean.HotSearchBean;

/**
 * 搜索页使用热搜的Adapter
 */
public class SearchGridAdapter<T extends HotSearchBean> extends BaseGridAdapter<T> {
    /**
     * -1 equals no position, so no cell starts out highlighted.
     */
    private int clickTemp=-1;//标识选择的Item  
    public SearchGridAdapter(int columns) {
        super(columns);
    }

    @Override
    protected BaseViewHolder<T> loadView(Context context) {
        return new ViewHolder(context, R.layout.home_serarch_grid_item);
    }

    private class ViewHolder extends BaseViewHolder<T> {
        @ViewInject(R.id.tv_Hot_ci)
        private TextView tv_Hot_ci;//热搜名称
        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }
        @Override
        protected void prepareData() {
           // A null or empty keyword writes an empty string rather than leaving the text as it
           // was.
           if (!TextUtils.isEmpty(bean.getHotKey())){
               tv_Hot_ci.setText(bean.getHotKey());
           }else {
               tv_Hot_ci.setText("");
           }
            //选中状态改变颜色
            if (clickTemp==position){
                //当前position被选中
                tv_Hot_ci.setTextColor(Color.parseColor("#ff9100"));
                tv_Hot_ci.setBackgroundResource(R.drawable.home_hot_research);
            }else {
                //其他条目没被选
                tv_Hot_ci.setTextColor(Color.parseColor("#999999"));
                tv_Hot_ci.setBackgroundResource(R.drawable.search_gv_weichecked);
            }
        }
    }

    //点击调用的方法
    public void setSeclection(int position) {
        // Stores the index only; nothing here redraws the grid.
        clickTemp = position;
    }
}
