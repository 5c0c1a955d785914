package com.elsanix.myframe.adapter.baseadapter.inter;

/**
 * 当前ViewHolder是否是多布局
 * 
 */
public interface IMultiLayout {

	/**
	 * 设置布局
	 * 
	 * @param layoutId
	 */
	public void setLayoutId(int layoutId);

	/**
	 * 获取布局
	 * 
	 * @return
	 */
	public int getLayoutId();
}
