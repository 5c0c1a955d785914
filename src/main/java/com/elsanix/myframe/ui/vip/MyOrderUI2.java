/*
 * Shows a single order fragment chosen by the intent's page extra, with no tabs or pager.
 * setControlBasis reads name, used as the title, and page. prepareData then calls initData, which
 * builds four fragments and places only data.get(page) into the my_order_fl container.
 */
package com.elsanix.myframe.ui.vip;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.lidroid.xutils.view.annotation.ContentView;
import com.elsanix.matilda.R;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.vip.fragments.VipOrderAllFrag;
import com.elsanix.myframe.ui.vip.fragments.VipOrderCancleFrag;
import com.elsanix.myframe.ui.vip.fragments.VipOrderPayFrag;
import com.elsanix.myframe.ui.vip.fragments.VipOrderUnpayFrag;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */

@ContentView(R.layout.my_order_2)
public class MyOrderUI2 extends BaseUI {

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
		// Defaults to 0, the all-orders fragment. initData uses it as an index into a four-item
		// list, so valid values are 0 to 3.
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
        // Same value as the all-orders fragment's argument, but stored under the key page1.
        bun1.putInt("page1", page);
		vipOrderPayFrag.setArguments(bun1);
		data.add(vipOrderPayFrag);
		VipOrderCancleFrag vipOrderCancleFrag = new VipOrderCancleFrag();
		data.add(vipOrderCancleFrag);

		// 只显示 page 对应的那个 fragment
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
		// replace removes whatever fragment the container held. In this code the other three
		// fragments are created but never attached.
		beginTransaction.replace(R.id.my_order_fl, data.get(page));
		beginTransaction.commit();

	}

	@Override
	public void onLoadOver() {

	}
}
