/*
 * Shows the order list as four tabbed fragment pages in a SlideViewPager, opening on the tab given
 * by the intent. setControlBasis reads the title name and page from the intent. prepareData calls
 * initData, which builds the fragments in tabNames order, attaches the adapter and the injected
 * tab strip, styles the strip through PublicMethodsUtils, and finally selects page.
 */
package com.elsanix.myframe.ui.vip;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.MyFragmentPagerAdapter;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.vip.fragments.VipOrderAllFrag;
import com.elsanix.myframe.ui.vip.fragments.VipOrderCancleFrag;
import com.elsanix.myframe.ui.vip.fragments.VipOrderPayFrag;
import com.elsanix.myframe.ui.vip.fragments.VipOrderUnpayFrag;
import com.elsanix.myframe.utils.PublicMethodsUtils;
import com.elsanix.myframe.views.SlideViewPager;
import com.elsanix.myframe.views.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */

@ContentView(R.layout.my_order_3)
public class MyOrderUI3 extends BaseUI {

	@ViewInject(R.id.vp_mycircle_square_viewpager)
	private SlideViewPager vp_mycircle_square_viewpager;
	@ViewInject(R.id.pst_mycircle_square_tab)
	private PagerSlidingTabStrip pst_mycircle_square_tab;
	
	private MyFragmentPagerAdapter viewPagerAdapter;

	/**
	 * One title for each entry in data, in the same order; index 0 is the all-orders page.
	 */
	private final String[] tabNames = { "全部", "待支付", "已支付", "已取消" };
	private String name;
	private int page;
	private List<Fragment> data = new ArrayList<>();

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		Intent intent = getIntent();
		name = intent.getStringExtra("name");
		// Serves as the starting tab and also as the argument given to two fragments; a missing
		// extra gives 0.
		page = intent.getIntExtra("page", 0);

		setTitle(name);
		setZhuangTaiLan();
	}

	@Override
	protected void prepareData() {
		initData();
	}
	
	public void initData() {
		VipOrderAllFrag vipOrderAllFrag = new VipOrderAllFrag();
		Bundle bun = new Bundle();
        bun.putInt("page", page);
    	vipOrderAllFrag.setArguments(bun);
		data.add(vipOrderAllFrag);
		VipOrderUnpayFrag vipOrderUnpayFrag = new VipOrderUnpayFrag();
		data.add(vipOrderUnpayFrag);
		VipOrderPayFrag vipOrderPayFrag = new VipOrderPayFrag();
		Bundle bun1 = new Bundle();
        bun1.putInt("page1", page);
		vipOrderPayFrag.setArguments(bun1);
		data.add(vipOrderPayFrag);
		VipOrderCancleFrag vipOrderCancleFrag = new VipOrderCancleFrag();
		data.add(vipOrderCancleFrag);

		viewPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), data, tabNames);
        vp_mycircle_square_viewpager.setAdapter(viewPagerAdapter);
        pst_mycircle_square_tab.setViewPager(vp_mycircle_square_viewpager);
        new PublicMethodsUtils().setTabsValue(pst_mycircle_square_tab, this);
        // Runs after setAdapter, because a ViewPager with no adapter ignores setCurrentItem. For
        // example, page 2 opens the paid-orders tab.
        vp_mycircle_square_viewpager.setCurrentItem(page);

	}

	@Override
	public void onLoadOver() {

	}
}
