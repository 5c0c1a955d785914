/*
 * Shows a two-page invoice screen. The order number from the launching intent is passed to the
 * first page's fragment as an argument, while the second page gets no arguments, and both pages go
 * into a pager that is bound to a tab strip. initData reads orderNo, so it relies on
 * setControlBasis having run first. The starting page comes from the intent's "position" extra and
 * defaults to 0, the apply page.
 */
package com.elsanix.myframe.ui.vip;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

import com.lidroid.xutils.view.annotation.ContentView;
import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.MyFragmentPagerAdapter;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.mycircle.NoScrollViewPager;
import com.elsanix.myframe.ui.vip.fragments.VipInvoiceApplyFrag;
import com.elsanix.myframe.ui.vip.fragments.VipInvoiceListFrag;
import com.elsanix.myframe.utils.PublicMethodsUtils;
import com.elsanix.myframe.views.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 开发票
 */
@ContentView(R.layout.vip_my_order)
public class MyInvoiceUI extends BaseUI {
	private PagerSlidingTabStrip mPst;
	private NoScrollViewPager mViewPager;
	private MyFragmentPagerAdapter adapter;
	private List<Fragment> data = new ArrayList<>();
	/**
	 * Titles are matched to fragments by index, so this order must match the order in which
	 * initData adds fragments to data: apply at 0, list at 1.
	 */
	private final String[] tabNames = { "发票申请", "发票列表"};
	private String orderNo;

	@Override
	public void onLoadOver() {
		
	}
	
	@Override
	protected void back() {
		finish();		
	}

	@Override
	protected void setControlBasis() {
		setTitle("开发票");
		orderNo = getActivity().getIntent().getStringExtra("orderNo");
		
	}

	@Override
	protected void prepareData() {
		initData();
	}



	/**
	 * 初始化界面数据
	 */
	private void initData() {
		mPst = (PagerSlidingTabStrip) findViewById(R.id.pst_vip_myorder_tab);
		mViewPager = (NoScrollViewPager) findViewById(R.id.vp_vip_order_viewpager);

		//发票申请
		VipInvoiceApplyFrag vipInvoiceApplyFrag = new VipInvoiceApplyFrag();
		// The apply page receives the order number under the key "orderNo"; if the intent had no
		// such extra, the value passed is null.
		Bundle bundle=new Bundle();
		bundle.putString("orderNo", orderNo);
		vipInvoiceApplyFrag.setArguments(bundle);
		data.add(vipInvoiceApplyFrag);
		
		//发票列表
		VipInvoiceListFrag vipInvoiceListFrag = new VipInvoiceListFrag();
		data.add(vipInvoiceListFrag);

		adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(),data, tabNames);
		mViewPager.setAdapter(adapter);
		// 拦截触摸，禁止手势滑动切换页面
		mViewPager.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true consumes every touch event, so a swipe never changes the page.
				return true;
			}
		});
		// 绑定这两个 Viewpager
		mPst.setViewPager(mViewPager);
		PublicMethodsUtils pMethodsUtils = new PublicMethodsUtils();
		pMethodsUtils.setTabsValue(mPst, this);
		// Callers that do not set "position", such as MyOrderDetailUI's invoice action, land on
		// index 0, the apply page.
		mViewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
	}

}
