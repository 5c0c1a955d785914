package com.elsanix.myframe.adapter;

import com.elsanix.myframe.adapter.homeadapters.SearchLvAdapter;
import com.elsanix.myframe.beans.homebean.SearchBean;

/**
 * Rows of the search-type drop-down (产品/帖子/圈子): the same text rows as SearchLvAdapter.
 */
public class PopSearchAdapter<T extends SearchBean> extends SearchLvAdapter<T> {
}
