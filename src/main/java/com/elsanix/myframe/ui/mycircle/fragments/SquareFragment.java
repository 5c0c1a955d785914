/*
 * Builds the square screen as a tabbed pager. FirstSquareUIP is asked for the category list when
 * the view is created. setFirstSquare prepends two fixed categories, and initData turns every
 * category into one CommonFragment page. Each page gets its category id in a "categoryId" argument
 * and its tab title from the category name, and PagerSlidingTabStrip shows those titles over the
 * pager.
 */
package com.elsanix.myframe.ui.mycircle.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.MyFragmentPagerAdapter;
import com.elsanix.myframe.beans.mycieclebean.FirstSquareBean;
import com.elsanix.myframe.ui.mycircle.NoScrollViewPager;
import com.elsanix.myframe.ui.mycircle.uip.FirstSquareUIP;
import com.elsanix.myframe.views.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class SquareFragment extends Fragment implements FirstSquareUIP.FirstSquareUIface {
    public ViewPager mViewPager;
    private PagerSlidingTabStrip mPst;

    private String[] tabNames;
    /**
     * This list is cleared and refilled in initData.
     */
    private List<Fragment> data = new ArrayList<>();
    public MyFragmentPagerAdapter adapter;
    private List<FirstSquareBean.DataBean> firstSquareList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.mycircle_square_layout, null);
        mPst = (PagerSlidingTabStrip) layout.findViewById(R.id.pst_mycircle_square_tab);
        mViewPager = (NoScrollViewPager) layout.findViewById(R.id.vp_mycircle_square_viewpager);
        FirstSquareUIP firstSquareUIP = new FirstSquareUIP(this, getActivity());
        // The views are found before this request because setFirstSquare reaches them through
        // initData.
        firstSquareUIP.getFirstSquare();//通过网络请求获取广场二级界面标题数据
        return layout;
    }

    private void initData() {
        data.clear();
        // Example: three categories from the server plus the two fixed ones give five tabs, in the
        // order "最新", "热门", then the server's three.
        tabNames = new String[firstSquareList.size()];
        for (int i = 0; i < firstSquareList.size(); i++) {
            tabNames[i] = firstSquareList.get(i).getCategory();
            Bundle bundle = new Bundle();
            bundle.putString("categoryId", firstSquareList.get(i).getCategoryId());
            CommonFragment commonFragment = new CommonFragment();
            commonFragment.setArguments(bundle);
            data.add(commonFragment);
        }

        // A new adapter is built on each call. The child fragment manager is used because the
        // pages are nested inside this fragment.
        adapter = new MyFragmentPagerAdapter(getChildFragmentManager(), data, tabNames);
        mViewPager.setAdapter(adapter);
        mPst.setViewPager(mViewPager);
    }

    @Override
    public void setFirstSquare(List<FirstSquareBean.DataBean> data) {
        // A null or empty response leaves the pager with no adapter and no tabs.
        if (data != null && data.size() > 0) {
            firstSquareList = data;
            FirstSquareBean.DataBean dataBeanHead1 = new FirstSquareBean.DataBean();//头部填充一个最新
            dataBeanHead1.setCategory("最新");
            // "N" and "H" reach the first two pages as their "categoryId", the same way a server
            // id reaches the other pages.
            dataBeanHead1.setCategoryId("N");
            // The received list is changed in place, so the caller's list also holds the two fixed
            // entries.
            firstSquareList.add(0, dataBeanHead1);

            FirstSquareBean.DataBean dataBeanHead2 = new FirstSquareBean.DataBean();//头部填充一个热门
            dataBeanHead2.setCategory("热门");
            dataBeanHead2.setCategoryId("H");
            firstSquareList.add(1, dataBeanHead2);

            initData();
        }
    }

}
