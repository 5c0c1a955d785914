/*
 * Basic-services screen that shows four service fragments in a tabbed pager. prepareData creates
 * the fragments in the same order as tabNames, wraps them in MyFragmentServePagerAdapter, binds
 * the tab strip to the pager, applies the shared tab styling and opens the tab given by the
 * "position" extra. setControlBasis only sets the title, and onLoadOver does nothing.
 */
package com.elsanix.myframe.ui.mytrip;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.MyFragmentServePagerAdapter;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.mytrip.fragments.MyServeFoodFrag;
import com.elsanix.myframe.ui.mytrip.fragments.MyServeHouseFrag;
import com.elsanix.myframe.ui.mytrip.fragments.MyServeSiteFrag;
import com.elsanix.myframe.ui.mytrip.fragments.MyServeTrafficFrag;
import com.elsanix.myframe.utils.PublicMethodsUtils;
import com.elsanix.myframe.views.SlideViewPager;
import com.elsanix.myframe.views.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_basics_serve_layout)
public class MyServeUI extends BaseUI {
	@ViewInject(R.id.vp_mycircle_square_viewpager)
	private SlideViewPager vp_mycircle_square_viewpager;
	@ViewInject(R.id.pst_vip_myorder_tab)
	private PagerSlidingTabStrip pst_vip_myorder_tab;
	private MyFragmentServePagerAdapter adapter;
	private List<Fragment> data = new ArrayList<Fragment>();
	/**
	 * Titles pair by position with the fragments that prepareData adds to data, so a new tab needs
	 * an entry in both places.
	 */
	private final String[] tabNames = { "住房", "用餐", "交通", "场地"};
	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("基础服务");
	}

	@Override
	protected void prepareData() {
		// Each Bundle is created empty, so no values are passed to the fragments here.
		Bundle bundle = new Bundle();
		MyServeHouseFrag houseFrag = new MyServeHouseFrag();
		houseFrag.setArguments(bundle);
		data.add(houseFrag);
		Bundle bundle1 = new Bundle();
		MyServeFoodFrag myServeFoodFrag = new MyServeFoodFrag();
		houseFrag.setArguments(bundle1);
		data.add(myServeFoodFrag);
		Bundle bundle2 = new Bundle();
		MyServeTrafficFrag myServeTraffic = new MyServeTrafficFrag();
		houseFrag.setArguments(bundle2);
		data.add(myServeTraffic);

		Bundle bundle3 = new Bundle();
		MyServeSiteFrag myServeSite = new MyServeSiteFrag();
		houseFrag.setArguments(bundle3);
		data.add(myServeSite);
		
		// The adapter is built after all four fragments are in data and before the pager and strip
		// are bound.
		adapter = new MyFragmentServePagerAdapter(
				this.getSupportFragmentManager(), data, tabNames);
		vp_mycircle_square_viewpager.setAdapter(adapter);
		pst_vip_myorder_tab.setViewPager(vp_mycircle_square_viewpager);
		new PublicMethodsUtils().setTabsValue(pst_vip_myorder_tab, this);
		// The "position" extra is an index into data (0 for the first tab) and defaults to the
		// first tab when absent.
		vp_mycircle_square_viewpager.setCurrentItem(getIntent().getIntExtra("position",0));
	}

	@Override
	public void onLoadOver() {
	}

}
