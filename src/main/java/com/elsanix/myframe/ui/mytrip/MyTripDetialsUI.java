/*
 * Trip detail screen with three tabs, course tasks, pre-trip tips and course reminders, shown in a
 * ViewPager with a sliding tab strip. prepareData finds the views by id, fills listData through
 * initFragments, builds the adapter from listData and tabNames, and binds the strip to the pager.
 * It then reads the route, link-user, travel id and travel name extras into fields; the fragments
 * are created without arguments.
 */
package com.elsanix.myframe.ui.mytrip;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.lidroid.xutils.view.annotation.ContentView;
import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.MyFragmentPagerAdapter;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.mytrip.fragments.BeforeThatFrag;
import com.elsanix.myframe.ui.mytrip.fragments.CourseReminderFrag;
import com.elsanix.myframe.ui.mytrip.fragments.CourseTaskFrag;
import com.elsanix.myframe.views.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.mytrip_all_detials)
public class MyTripDetialsUI extends BaseUI {
	private PagerSlidingTabStrip mSlidingTabStrip;
	private ViewPager mViewPager;
	private MyFragmentPagerAdapter viewPagerAdapter;
	/**
	 * Titles pair by position with the fragments that initFragments adds.
	 */
	private final String[] tabNames = { "课程任务", "行前提示", "课程提醒"};
	private List<Fragment> listData = new ArrayList<Fragment>();
	private String routeId;
	private String isLinkUser;
	private String travelId;
	private String travelName;
	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("行程详情");
		setZhuangTaiLan();
	}

	@Override
	protected void prepareData() {
		// These views carry no @ViewInject annotation, so they are found by id here before they
		// are used.
		mViewPager = (ViewPager) findViewById(R.id.vp_contain);
		mSlidingTabStrip = (PagerSlidingTabStrip) findViewById(R.id.pst_tab);
		// initFragments must run before the adapter is built, because the adapter receives
		// listData.
		initFragments();
		viewPagerAdapter = new MyFragmentPagerAdapter(
				this.getSupportFragmentManager(), listData, tabNames);
		mViewPager.setAdapter(viewPagerAdapter);
		mSlidingTabStrip.setViewPager(mViewPager);
		// The extras are stored only after the fragments and adapter exist, so this method does
		// not hand them to the fragments.
		Intent intent = getIntent();
		routeId = intent.getStringExtra("routeId");
		isLinkUser = intent.getStringExtra("isLinkUser");
		travelId = intent.getStringExtra("travelId");
		travelName = intent.getStringExtra("travelName");
	}
	 /**
     * 获取所有fragment并添加到ViewPager中
     */
    private void initFragments() {
    	CourseTaskFrag courseTaskFrag = new CourseTaskFrag();
        listData.add(courseTaskFrag);
    	BeforeThatFrag beforeThatFrag = new BeforeThatFrag();
        listData.add(beforeThatFrag);
        CourseReminderFrag reminderFrag = new CourseReminderFrag();
        listData.add(reminderFrag);
    }

	@Override
	public void onLoadOver() {
	}

}
