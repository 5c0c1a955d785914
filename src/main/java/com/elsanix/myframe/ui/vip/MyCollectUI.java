/*
 * Favorites screen with two tabs, 研学 and 动态, backed by VipStudyTourFrag and VipDynamicFrag in a
 * NoScrollViewPager that a PagerSlidingTabStrip is linked to. prepareData builds the fragment
 * list, hands it with the titles to MyFragmentPagerAdapter and opens the first tab. The header's
 * right icon opens SearchUI through the xUtils @OnClick handler bound to layout_right.
 */
package com.elsanix.myframe.ui.vip;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.MyFragmentPagerAdapter;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.home.SearchUI;
import com.elsanix.myframe.ui.mycircle.NoScrollViewPager;
import com.elsanix.myframe.ui.vip.fragments.VipDynamicFrag;
import com.elsanix.myframe.ui.vip.fragments.VipStudyTourFrag;
import com.elsanix.myframe.views.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */
@ContentView(R.layout.activity_vip_mycollect)
public class MyCollectUI extends BaseUI {

	/**
	 * Titles pair with listData by index, so their order must follow initFragments: 研学 for the
	 * study-tour fragment first, 动态 for the dynamic fragment second.
	 */
	private final String[] tabNames = {"研学","动态"};
	@ViewInject(R.id.iv_right)
	private ImageView iv_right;

	private PagerSlidingTabStrip mSlidingTabStrip;
	private NoScrollViewPager mViewPager;
	private List<Fragment> listData = new ArrayList<Fragment>();
	private MyFragmentPagerAdapter viewPagerAdapter;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("我的收藏");
		rightVisible(R.drawable.search_home);
		setZhuangTaiLan();
	}

	@Override
	protected void prepareData() {
		//获取控件
		mViewPager = (NoScrollViewPager) findViewById(R.id.vp_vip_mycollect_viewpager);
		mSlidingTabStrip = (PagerSlidingTabStrip) findViewById(R.id.pst_vip_mycollect_tab);

		// 实例化对应的Fragment
		initFragments();

		viewPagerAdapter = new MyFragmentPagerAdapter(
				getSupportFragmentManager(),listData,tabNames);

		// 设置适配器
		mViewPager.setAdapter(viewPagerAdapter);
		// 设置viewpage首个选项
		mViewPager.setCurrentItem(0);

		// 设置标签栏
		mSlidingTabStrip.setViewPager(mViewPager);
	}


	@Override
	public void onLoadOver() {

	}

	private void initFragments(){
		VipStudyTourFrag vipStudyTourFrag = new VipStudyTourFrag();
		listData.add(vipStudyTourFrag);

		VipDynamicFrag vipDynamicFrag = new VipDynamicFrag();
		listData.add(vipDynamicFrag);
	}

	/**
	 * 搜索
	 */
	@OnClick(R.id.layout_right)
	private void getSearch(View v){
		//搜索
		Intent intent = new Intent(getActivity(),SearchUI.class);
		startActivity(intent);
	}
}
