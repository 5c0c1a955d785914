// Stand-in for the MUtils library (private, not served by any registry): one inflated row/cell layout with xUtils-injected views.
package com.lidroid.mutils.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.lidroid.xutils.ViewUtils;

public abstract class BaseViewHolder<T> {
    protected Context context;
    protected View view;
    protected T bean;
    protected int position;
    final int layoutId;

    public BaseViewHolder(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
        view = LayoutInflater.from(context).inflate(layoutId, null);
        ViewUtils.inject(this, view);
    }

    void setData(T bean, int position) {
        this.bean = bean;
        this.position = position;
        prepareData();
    }

    protected View findViewById(int id) {
        return view.findViewById(id);
    }

    /** Shows bean (item at position) in the injected views. */
    protected abstract void prepareData();
}
