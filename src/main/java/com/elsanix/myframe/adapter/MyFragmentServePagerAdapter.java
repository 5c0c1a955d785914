/*
 * Adds nothing to its parent: pages and titles come from the same fragment list and title array.
 */
package com.elsanix.myframe.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * 服务页 (住房/用餐/交通/场地) 的 Fragment 适配器
 */
public class MyFragmentServePagerAdapter extends MyFragmentPagerAdapter {

	public MyFragmentServePagerAdapter(FragmentManager fm, List<Fragment> data, String[] tabNames) {
		super(fm, data, tabNames);
	}
}
