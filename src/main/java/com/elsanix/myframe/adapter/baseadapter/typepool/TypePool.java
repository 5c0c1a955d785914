package com.elsanix.myframe.adapter.baseadapter.typepool;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * 功能：适配器类型接口设置
 */
public interface TypePool {

	/**
	 * 根据对象类型，注册视图类型
	 * 
	 * @param clazz
	 * @param type
	 */
	void register(Class clazz, int type);

	/**
	 * 根据对象类型，获取视图类型
	 * 
	 * @param clazz
	 * @return
	 */
	int getItemType(Class clazz);

	/**
	 * 根据视图类型获取视图holer
	 * 
	 * @param parent
	 * @param viewType
	 * @return
	 */
	RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType);

	/**
	 * Int overloads: register a view type alone, then look one up by adapter position.
	 */
	void register(int type);

	int getItemType(int position);
}
