package com.elsanix.myframe.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 显示全部行的ListView（嵌套在ScrollView或列表项中使用）: the MUtils one the other screens use
 */
public class MyListView extends com.lidroid.mutils.views.MyListView {

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
