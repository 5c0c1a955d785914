/*
 * Feeds a ViewPager from the caller's fragment list and a parallel title array. Both are kept by
 * reference, not copied.
 */
package com.elsanix.myframe.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 的 Fragment 适配器, 第 i 页的标题是 tabNames[i]
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
	private List<Fragment> data;
	private String[] tabNames;

	public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> data, String[] tabNames) {
		super(fm);
		this.data = data;
		this.tabNames = tabNames;
	}

	@Override
	public Fragment getItem(int position) {
		// getCount uses the list size while titles index the array, so tabNames needs at least
		// data.size() entries.
		return data.get(position);
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return tabNames[position];
	}
}
