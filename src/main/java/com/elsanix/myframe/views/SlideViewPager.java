/*
 * Subclasses ViewPager with only the XML constructor, so it pages exactly like ViewPager.
 */
package com.elsanix.myframe.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 可左右滑动的ViewPager（调用方只用到ViewPager本身的方法）
 */
public class SlideViewPager extends ViewPager {

    public SlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
