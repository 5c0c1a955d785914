/*
 * Declares the list operations a RecyclerView adapter exposes: appending, replacing or removing
 * items, reading the data, and refreshing views.
 */
package com.elsanix.myframe.adapter.baseadapter.slideadapter;

import android.support.v7.widget.RecyclerView;

import java.util.List;

/**
 * 功能：适配器接口约束
 */
public interface IRVAdapter<T> {

	void addData(List<T> newData);

	void setNewData(List<T> newData);

	void remove(T item);

	void removeAll(List<T> data);

	List<T> getData();

	void notifyDataSetChanged();

	RecyclerView.Adapter getAdapter();
}
