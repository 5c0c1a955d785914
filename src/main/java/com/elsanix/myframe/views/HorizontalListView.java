/*
 * Lays out all of an adapter's item views in one scrollable row. The observer rebuilds the row
 * whenever the data changes or is invalidated.
 */
package com.elsanix.myframe.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * 横向列表：adapter的每一项从左到右排成一行，可横向滚动
 */
public class HorizontalListView extends HorizontalScrollView {

    private final LinearLayout itemsLayout;
    private ListAdapter adapter;
    /**
     * Both callbacks throw away every item view and build the row again from the adapter.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillItems();
        }

        @Override
        public void onInvalidated() {
            fillItems();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        itemsLayout = new LinearLayout(context);
        addView(itemsLayout);
    }

    public void setAdapter(ListAdapter adapter) {
        // The old adapter's observer is removed, so its changes no longer rebuild this row.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        // The adapter must not be null, because the observer is registered on it straight away.
        adapter.registerDataSetObserver(observer);
        fillItems();
    }

    private void fillItems() {
        itemsLayout.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // convertView is always null, so each rebuild creates a fresh view for every item.
            itemsLayout.addView(adapter.getView(i, null, itemsLayout));
        }
    }
}
