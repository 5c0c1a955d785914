/*
 * Builds a fragment's view in a fixed order: the subclass's loadViewLayout fills the protected
 * view field, xUtils injects annotated members into it, then setControlBasis and prepareData run
 * before the view is returned.
 */
package com.elsanix.myframe.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;

/**
 * Fragment基类: loadViewLayout 给 view 赋值, 然后注入控件
 */
public abstract class BaseFragment extends Fragment {

	protected View view;
	protected LayoutInflater inflater;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		loadViewLayout(inflater, container);
		// Injection comes after loadViewLayout, so view must already be set; the annotated fields
		// are filled before setControlBasis reads them.
		ViewUtils.inject(this, view);
		setControlBasis();
		prepareData();
		return view;
	}

	protected abstract void loadViewLayout(LayoutInflater inflater, ViewGroup container);

	protected abstract void setControlBasis();

	protected abstract void prepareData();

	public void makeText(String text) {
		Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
	}
}
