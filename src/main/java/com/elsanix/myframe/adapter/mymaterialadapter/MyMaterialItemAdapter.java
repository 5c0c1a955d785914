package com.elsanix.myframe.adapter.mymaterialadapter;

import android.content.Context;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.elsanix.myframe.enums.LayoutClass;

/**
 * 材料的类型标签: one my_material_item_item row per tag text.
 */
public class MyMaterialItemAdapter extends BaseListAdapter<String> {

    @Override
    protected BaseViewHolder<String> loadView(Context context, String bean, int position) {
        return new ViewHolder(context, getViewId(bean, position));
    }

    @Override
    protected int getViewId(String bean, int position) {
        return LayoutClass.my_material_item_item;
    }

    private class ViewHolder extends BaseViewHolder<String> {
        private TextView my_material_type;

        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
            my_material_type = (TextView) findViewById(LayoutClass.my_material_type);
        }

        @Override
        protected void prepareData() {
            my_material_type.setText(bean);
        }
    }
}
