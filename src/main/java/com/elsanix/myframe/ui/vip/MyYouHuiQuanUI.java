/*
 * Shows the user's coupons in two tabs, to be claimed and unused, each a fragment inside a pager
 * bound to a sliding tab strip. initData finds the views, builds the fragments in the same order
 * as the tab titles, gives both to the pager adapter, blocks swiping on the pager, binds the strip
 * and opens the tab chosen by the caller.
 */
package com.elsanix.myframe.ui.vip;

import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

import com.lidroid.xutils.view.annotation.ContentView;
import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.MyFragmentPagerAdapter;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.mycircle.NoScrollViewPager;
import com.elsanix.myframe.ui.vip.fragments.VipYouHuiQuanWeiLingQuFrag;
import com.elsanix.myframe.ui.vip.fragments.VipYouHuiQuanWeiShiYongFrag;
import com.elsanix.myframe.utils.PublicMethodsUtils;
import com.elsanix.myframe.views.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.vip_my_order)
public class MyYouHuiQuanUI extends BaseUI {

    private PagerSlidingTabStrip mPst;
    private NoScrollViewPager mViewPager;
    /**
     * Fragments by tab position; index 0 must be the to-be-claimed fragment and index 1 the unused
     * one, matching tabNames.
     */
    private List<Fragment> data = new ArrayList<Fragment>();
    /**
     * Titles handed to the pager adapter alongside data; both arrays are read by the same index.
     */
    private final String[] tabNames = {"待领取", "未使用"};
    private MyFragmentPagerAdapter adapter;

    @Override
    public void onLoadOver() {

    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("优惠券");
        setZhuangTaiLan();
    }

    @Override
    protected void prepareData() {
        initData();
    }

    /** 设置数据*/
    private void initData() {
        // These two views are looked up by id here rather than injected, so initData must run
        // after the layout is set.
        mPst = (PagerSlidingTabStrip) findViewById(R.id.pst_vip_myorder_tab);
        mViewPager = (NoScrollViewPager) findViewById(R.id.vp_vip_order_viewpager);

        /** 待领取*/
        VipYouHuiQuanWeiLingQuFrag vipYouHuiQuanWeiLingQuFrag = new VipYouHuiQuanWeiLingQuFrag();
        data.add(vipYouHuiQuanWeiLingQuFrag);
        /** 未使用*/
        VipYouHuiQuanWeiShiYongFrag vipYouHuiQuanWeiShiYongQuFrag = new VipYouHuiQuanWeiShiYongFrag();
        data.add(vipYouHuiQuanWeiShiYongQuFrag);

        // Built from the support fragment manager with the fragments and titles, then attached to
        // the pager.
        adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), data, tabNames);
        mViewPager.setAdapter(adapter);
        //设置不可触摸滑动
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch on the pager itself, so a swipe never
                // reaches it to change the page.
                return true;
            }
        });
        // Bound after the pager has its adapter, which holds the tab titles.
        mPst.setViewPager(mViewPager);
        new PublicMethodsUtils().setTabsValue(mPst, this);
        // 获得点击过来的哪个条目，相应的设置viewpager
        int position = getIntent().getIntExtra("position", 0);
        // The "position" extra picks the starting tab, 0 by default; a caller passing 1 opens the
        // unused tab.
        mViewPager.setCurrentItem(position);
    }
}
