// Stand-in for the MUtils library (private, not served by any registry): list adapter showing numColumns cells (BaseViewHolders) per row.
package com.lidroid.mutils.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseGridAdapter<T> extends BaseListAdapter<T> {
    private final int numColumns;
    private OnItemGridClickListener onItemGridClickListener;

    public BaseGridAdapter(int numColumns) {
        this.numColumns = numColumns;
    }

    public void setOnItemGridClickListener(OnItemGridClickListener onItemGridClickListener) {
        this.onItemGridClickListener = onItemGridClickListener;
    }

    /** Number of rows. */
    @Override
    public int getCount() {
        return (super.getCount() + numColumns - 1) / numColumns;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int row, View convertView, ViewGroup parent) {
        LinearLayout layout = (LinearLayout) convertView;
        if (layout == null) {
            layout = new LinearLayout(parent.getContext());
            List<BaseViewHolder<T>> holders = new ArrayList<BaseViewHolder<T>>();
            for (int i = 0; i < numColumns; i++) {
                BaseViewHolder<T> holder = loadView(parent.getContext());
                holders.add(holder);
                layout.addView(holder.view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            layout.setTag(holders);
        }
        List<BaseViewHolder<T>> holders = (List<BaseViewHolder<T>>) layout.getTag();
        for (int i = 0; i < numColumns; i++) {
            final BaseViewHolder<T> holder = holders.get(i);
            final int index = row * numColumns + i;
            if (list == null || index >= list.size()) {
                holder.view.setVisibility(View.INVISIBLE);
                continue;
            }
            holder.view.setVisibility(View.VISIBLE);
            holder.setData(list.get(index), index);
            holder.view.setOnClickListener(v -> {
                if (onItemGridClickListener != null) onItemGridClickListener.OnItemClick(holder.bean, index);
            });
        }
        return layout;
    }

    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
        return loadView(context);
    }

    @Override
    protected int getViewId(T bean, int position) {
        return 0;
    }

    protected abstract BaseViewHolder<T> loadView(Context context);
}
