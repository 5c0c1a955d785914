// Stand-in for the MUtils library (private, not served by any registry): list adapter whose rows are BaseViewHolders.
package com.lidroid.mutils.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.lidroid.mutils.MUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected ArrayList<T> list;
    private AdapterView.OnItemClickListener onItemClickListener;
    protected Activity activity;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    /** Keeps the caller's ArrayList itself, so changes to it show after notifyDataSetChanged. */
    public void setList(List<T> list) {
        this.list = list == null || list instanceof ArrayList ? (ArrayList<T>) list : new ArrayList<T>(list);
        notifyDataSetChanged();
    }

    public void addList(List<T> list) {
        if (this.list == null) {
            this.list = new ArrayList<T>();
        }
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public ArrayList<T> getList() {
        return list;
    }

    protected void makeText(String text) {
        Toast.makeText(MUtils.getMUtils().getContext(), text, Toast.LENGTH_SHORT).show();
    }

    /** Row clicks go to the listener (rows are rebound so it applies to rows already shown). */
    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    /** null for positions past the list (subclasses may count extra rows). */
    @Override
    public T getItem(int position) {
        return list != null && position < list.size() ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        T bean = getItem(position);
        Object tag = convertView == null ? null : convertView.getTag();
        BaseViewHolder<T> holder;
        if (tag instanceof BaseViewHolder && ((BaseViewHolder<T>) tag).layoutId == getViewId(bean, position)) {
            holder = (BaseViewHolder<T>) tag;
        } else {
            holder = loadView(parent.getContext(), bean, position);
            holder.view.setTag(holder);
        }
        holder.setData(bean, position);
        if (onItemClickListener != null) {
            holder.view.setOnClickListener(v -> onItemClickListener.onItemClick(
                    parent instanceof AdapterView ? (AdapterView<?>) parent : null, v, position, position));
        }
        return holder.view;
    }

    protected abstract BaseViewHolder<T> loadView(Context context, T bean, int position);

    protected abstract int getViewId(T bean, int position);
}
