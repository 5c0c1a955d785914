/*
 * Abstract base for list adapters that hold a List of items and cache one row view per position.
 * Subclasses supply the layout id in setInflate, build their holder from a new view in setHolder,
 * and bind data in prepareData. getView calls prepareData on every request, after setting the
 * public bean field to the current item. The Callback interface lets an owner receive clicks that
 * subclass rows pass on.
 */
package com.elsanix.myframe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 适配器
 */
public abstract class MyBaseAdapter<T, E> extends BaseAdapter {
	HashMap<Integer, View> lmap = new HashMap<Integer, View>();
	private LayoutInflater inflater;
	public T bean;
	public Context context;
	public List<T> mList;
	public Callback callback;
	
	public MyBaseAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	
	public MyBaseAdapter(List<T> mList, Context context) {
		this.mList = mList;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	
	public void setCallback(Callback callback) {
		this.callback = callback;
	}
	
	public void addList(List<T> list) {
		mList.addAll(list);
		notifyDataSetChanged();
	}
	
	/**
	 * Returns the 1-based page holding the position, or 0 for a position outside the list. With
	 * pageSize 10, position 9 gives 10/10 = 1 with no remainder, so page 1; position 10 gives
	 * 11/10 = 1 plus a remainder, so page 2.
	 */
	public int getPage(int pageSize, int postions) {
		int page = 0;
		if (postions >= 0 && postions < mList.size()) {
			page = (postions + 1) / pageSize;
			if ((postions + 1) % pageSize > 0) {
				page += 1;
			}
		}
		return page;
	}
	
	/**
	 * Page 0 gives a new empty list. Page 2 with pageSize 10 and 15 items gives items 10 to 14,
	 * because the end is capped at the list size. The result is a subList view backed by mList.
	 */
	public List<T> getPageList(int page, int pageSize) {
		List<T> list;
		if (page == 0) {
			list = new ArrayList<T>();
		} else {
			int fromIndex = (page - 1) * pageSize;
			int toIndex = page * pageSize >= mList.size() ? mList.size() : page * pageSize;
			list = mList.subList(fromIndex, toIndex);
		}
		return list;
	}
	
	public void setList(List<T> list) {
		this.mList = list;
		notifyDataSetChanged();
	}
	
	public List<T> getList() {
		return mList != null ? mList : null;
	}
	
	@Override
	public int getCount() {
		return mList != null ? mList.size() : 0;
	}
	
	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view;
		E viewHolder;
		bean = mList.get(position);
		// Neither setList nor addList clears lmap, so a position already built keeps its view and
		// is only rebound by prepareData.
		if (lmap.get(position) == null) {
			view = inflater.inflate(setInflate(), parent, false);
			viewHolder = setHolder(position, view);
			lmap.put(position, view);
			view.setTag(viewHolder);
		} else {
			view = lmap.get(position);
			viewHolder = (E) view.getTag();
		}
		prepareData(viewHolder, position, view, parent);
		return view;
	}
	
	public abstract int setInflate();
	
	public abstract E setHolder(int position, View view);
	
	public abstract void prepareData(E e, int position, View view, ViewGroup parent);
	
	public interface Callback {
		public void onClick(View view);
	}
}
