// Stand-in for the MUtils library (private, not served by any registry): click on one cell of a BaseGridAdapter (its bean and index).
package com.lidroid.mutils.adapter;

public interface OnItemGridClickListener {
    void OnItemClick(Object bean, int position);
}
