/*
 * Shows three photo fragments (MyPublishFrag, MyClubFrag, SchoolFrag) in a NoScrollViewPager under
 * a PagerSlidingTabStrip. prepareData finds both views, fills data in the same order as tabNames,
 * and hands both to one MyFragmentPagerAdapter. No item is selected afterwards, so the pager opens
 * on index 0.
 */
package com.elsanix.myframe.ui.vip;

import android.support.v4.app.Fragment;

import com.lidroid.xutils.view.annotation.ContentView;
import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.MyFragmentPagerAdapter;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.mycircle.NoScrollViewPager;
import com.elsanix.myframe.ui.vip.fragments.MyClubFrag;
import com.elsanix.myframe.ui.vip.fragments.MyPublishFrag;
import com.elsanix.myframe.ui.vip.fragments.SchoolFrag;
import com.elsanix.myframe.views.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的照片
 */
@ContentView(R.layout.activity_my_photos)
public class MyPhotosUI extends BaseUI {

	private PagerSlidingTabStrip mPst;
	private NoScrollViewPager mViewPager;
	private MyFragmentPagerAdapter adapter;
	private List<Fragment> data = new ArrayList<Fragment>();
	/**
	 * Titles are matched by index to the fragments that prepareData adds.
	 */
	private final String[] tabNames = { "我发布", "营片库", "学校" };
	
	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("我的照片");
		setZhuangTaiLan();
	}

	@Override
	protected void prepareData() {
		// These views are found by id here rather than through @ViewInject, so both fields stay
		// null until prepareData runs.
		mViewPager = (NoScrollViewPager) findViewById(R.id.vp_vip_myphotos_viewpager);
		mPst = (PagerSlidingTabStrip) findViewById(R.id.pst_vip_myphotos_tab);
		
		MyPublishFrag myPublishFrag = new MyPublishFrag();
		data.add(myPublishFrag);
    	MyClubFrag myClubFrag = new MyClubFrag();
    	data.add(myClubFrag);
    	SchoolFrag schoolFrag = new SchoolFrag();
    	data.add(schoolFrag);
    	
    	adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), data, tabNames);
    	mViewPager.setAdapter(adapter);
    	mPst.setViewPager(mViewPager);
		
	}

	@Override
	public void onLoadOver() {

	}

}
