package com.elsanix.myframe.adapter.homeadapters;

import com.elsanix.myframe.adapter.vipadapters.NationsAdapter;
import com.elsanix.myframe.beans.vip.NationsBean;

/**
 * Rows of the older ethnic-group popup NationComments: the same text rows as NationsAdapter.
 */
public class NationAdapter<T extends NationsBean> extends NationsAdapter<T> {
}
