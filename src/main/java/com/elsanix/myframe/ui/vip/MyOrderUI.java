/*
 * Shows the user's orders as three fragment pages in a NoScrollViewPager linked to a
 * PagerSlidingTabStrip, with swiping turned off. prepareData calls initData, which finds both
 * views, builds the fragment list, wires the adapter and the strip, and then opens the page named
 * by the intent.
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
import com.elsanix.myframe.ui.vip.fragments.VipOrderCancleFrag;
import com.elsanix.myframe.ui.vip.fragments.VipOrderPayFrag;
import com.elsanix.myframe.ui.vip.fragments.VipOrderUnpayFrag;
import com.elsanix.myframe.views.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */

@ContentView(R.layout.vip_my_order)
public class MyOrderUI extends BaseUI {

	private PagerSlidingTabStrip mPst;
	private NoScrollViewPager mViewPager;
	
	/**
	 * Filled in the same order as tabNames, and both are handed together to the adapter, so index
	 * i of one goes with index i of the other.
	 */
	private List<Fragment> data = new ArrayList<Fragment>();
	private MyFragmentPagerAdapter adapter;
	private final String[] tabNames = { "待支付", "已支付","已取消"};

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
		setTitle("我的订单");
		setZhuangTaiLan();
    }

    @Override
    protected void prepareData() {
    	initData();
    }
    
    private void initData() {
    	mPst = (PagerSlidingTabStrip) findViewById(R.id.pst_vip_myorder_tab);
    	mViewPager = (NoScrollViewPager) findViewById(R.id.vp_vip_order_viewpager);
    	VipOrderUnpayFrag vipOrderUnpayFrag = new VipOrderUnpayFrag();
    	data.add(vipOrderUnpayFrag);
    	VipOrderPayFrag vipOrderPayFrag2 = new VipOrderPayFrag();
    	// The paid-orders fragment gets an empty Bundle here, with no page1 entry like the one
    	// MyOrderUI2 and MyOrderUI3 give it.
    	vipOrderPayFrag2.setArguments(new android.os.Bundle());
    	data.add(vipOrderPayFrag2);
    	VipOrderCancleFrag vipOrderCancleFrag = new VipOrderCancleFrag();
    	data.add(vipOrderCancleFrag);
    	adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), data, tabNames);
    	mViewPager.setAdapter(adapter);
        // 拦截触摸，禁止手势滑动翻页
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true marks every touch as handled, so the touch never reaches the
                // pager's own onTouchEvent.
                return true;
            }
        });
    	mPst.setViewPager(mViewPager);
    	// The intent extra "position" picks the starting page; when it is missing the default 0
    	// opens the first page.
    	int position = getIntent().getIntExtra("position", 0);
    	mViewPager.setCurrentItem(position);
    }
    
    @Override
    public void onLoadOver() {

    }
}
