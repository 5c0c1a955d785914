/*
 * Takes a list of tag strings through setList. Each cell is inflated from home_chanpin_tag_item
 * and filled in prepareData from the bean and position the base holder supplies.
 */
package com.elsanix.myframe.adapter.homeadapters;

import android.content.Context;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.matilda.R;

import java.util.List;

/**
 * Product tag grid (国内/国际研学 tags). Each cell's text view carries the tag "textview" + position,
 * which the screens use to find and restyle a cell; cell 0 starts highlighted.
 */
public class HomeChanpinTagAdapter extends BaseListAdapter<String> {

    public HomeChanpinTagAdapter(List<String> list, Context context) {
        setList(list);
    }

    @Override
    protected BaseViewHolder<String> loadView(Context context, String bean, int position) {
        return new ViewHolder(context, getViewId(bean, position));
    }

    @Override
    protected int getViewId(String bean, int position) {
        return R.layout.home_chanpin_tag_item;
    }

    private class ViewHolder extends BaseViewHolder<String> {
        @ViewInject(R.id.chanpin_tab_name)
        private TextView chanpin_tab_name;

        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @Override
        protected void prepareData() {
            chanpin_tab_name.setText(bean);
            // The tag follows the list position. For example, the third cell gets "textview2", so
            // reordering the list changes which cell answers to a given tag.
            chanpin_tab_name.setTag("textview" + position);
            // The highlight depends only on position at bind time. Any rebind therefore puts the
            // highlight back on cell 0, even if a screen restyled another cell.
            if (position == 0) {
                chanpin_tab_name.setBackgroundResource(R.drawable.sifang_danhuise_diancheng);
                chanpin_tab_name.setTextColor(context.getResources().getColor(R.color.main_color));
            } else {
                chanpin_tab_name.setBackgroundResource(R.drawable.sifang_danhuise);
                chanpin_tab_name.setTextColor(context.getResources().getColor(com.chinaums.pppay.R.color.black));
            }
        }
    }
}
