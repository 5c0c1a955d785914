/*
 * Picks each item's layout from the item's runtime class. register maps a class to a layout id,
 * getItemViewType looks that id up for the item at a position, and onCreateViewHolder inflates the
 * id it gets back as the view type. Subclasses bind items through convert. setNewData replaces the
 * item list and addData grows it, and each change re-notifies the whole list rather than a range.
 */
package com.elsanix.myframe.adapter.baseadapter.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.elsanix.myframe.adapter.baseadapter.slideadapter.IRVAdapter;
import com.elsanix.myframe.adapter.baseadapter.typepool.TypePool;
import com.elsanix.myframe.adapter.baseadapter.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能：多布局RecyclerView适配器
 * Each bean class is registered with its item layout (registerMultiBean); the layout id is the view
 * type, so an item gets a holder inflated from its class's layout and is bound in convert.
 */
public abstract class MultiTypeAdapter extends RecyclerView.Adapter<BaseViewHolder> implements IRVAdapter<Object>, TypePool {

	private List<Object> items = new ArrayList<>();
	/**
	 * The lookup uses the exact class, so a subclass of a registered bean is not matched and falls
	 * back to defaultType.
	 */
	private final Map<Class, Integer> types = new HashMap<>();
	/**
	 * Layout for classes that were never registered. It stays 0 until register(int) is called, and
	 * 0 is not a layout id, so register(int) must come before any unregistered class is shown.
	 */
	private int defaultType;

	/**
	 * 注册对象类型与其布局
	 */
	public void registerMultiBean(Class clazz, int layoutId) {
		register(clazz, layoutId);
	}

	@SuppressWarnings("unchecked")
	public void setItems(List<?> items) {
		// The caller's list becomes the item list itself, so addData and remove later write into
		// that same list.
		setNewData((List<Object>) items);
	}

	/**
	 * 绑定数据
	 */
	protected abstract void convert(BaseViewHolder helper, Object item);

	@Override
	public void register(Class clazz, int type) {
		types.put(clazz, type);
	}

	@Override
	public int getItemType(Class clazz) {
		Integer type = types.get(clazz);
		return type != null ? type : defaultType;
	}

	@Override
	public RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
		// The view type is the layout id, so it is inflated directly. attachToRoot is false
		// because RecyclerView attaches the view itself.
		BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
		// Storing the layout on the holder lets convert tell which bean layout the holder was
		// built from.
		holder.setLayoutId(viewType);
		return holder;
	}

	@Override
	public void register(int type) {
		defaultType = type;
	}

	@Override
	public int getItemType(int position) {
		return getItemType(items.get(position).getClass());
	}

	@Override
	public int getItemViewType(int position) {
		return getItemType(position);
	}

	@Override
	public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return (BaseViewHolder) getViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(BaseViewHolder holder, int position) {
		convert(holder, items.get(position));
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public void addData(List<Object> newData) {
		items.addAll(newData);
		notifyDataSetChanged();
	}

	@Override
	public void setNewData(List<Object> newData) {
		// Only the reference changes, and nothing is copied.
		items = newData;
		notifyDataSetChanged();
	}

	@Override
	public void remove(Object item) {
		// Removes the first item equal to the argument, by equals. If no item matches, the list
		// stays as it was, but it is still re-notified.
		items.remove(item);
		notifyDataSetChanged();
	}

	@Override
	public void removeAll(List<Object> data) {
		items.removeAll(data);
		notifyDataSetChanged();
	}

	@Override
	public List<Object> getData() {
		return items;
	}
}
