package com.elsanix.myframe.adapter.homeadapters;

import com.elsanix.myframe.adapter.vipadapters.NationsAdapter;
import com.elsanix.myframe.beans.vip.NationsBean;

/**
 * Rows of the addconcation_comments pickers (发票类型/内容, 与出行人关系): the same text rows as
 * NationsAdapter.
 */
public class AddContactCommentsAdapter<T extends NationsBean> extends NationsAdapter<T> {
}
