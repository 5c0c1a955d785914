/*
 * Uses the given ImageViews themselves as page objects. instantiateItem adds the page's view to
 * the container and returns it, and destroyItem removes it again. Each view is therefore attached
 * only while its page is live.
 */
package com.elsanix.myframe.adapter.vipadapters;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Big-picture pager: one page per ImageView the caller built, shown as is.
 */
public class MyPhotoPagerAdapter extends PagerAdapter {
    private List<ImageView> datas;

    public MyPhotoPagerAdapter(List<ImageView> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = datas.get(position);
        // A view can have only one parent. The same ImageView must not appear twice in the list or
        // already be attached elsewhere when its page is created.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
