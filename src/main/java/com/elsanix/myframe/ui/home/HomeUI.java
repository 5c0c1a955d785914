/*
 * Circle square screen: setControlBasis creates FirstSquareUIP, prepareData asks it for the square
 * categories, and its setFirstSquare callback prepends three local categories and calls initData,
 * which builds one fragment per category in a pager with a tab strip. The back key goes to exit(),
 * so leaving takes two presses within two seconds. getState is the OnSetState callback from the
 * first page and opens CircleDetailUI for the tapped circle.
 */
package com.elsanix.myframe.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.ListView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.MyFragmentPagerAdapter;
import com.elsanix.myframe.beans.mycieclebean.FirstSquareBean;
import com.elsanix.myframe.beans.mycieclebean.MyFocusCircleListBean;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.home.homeuip.OnSetState;
import com.elsanix.myframe.ui.mycircle.CircleDetailUI;
import com.elsanix.myframe.ui.mycircle.NoScrollViewPager;
import com.elsanix.myframe.ui.mycircle.fragments.CommonFragment;
import com.elsanix.myframe.ui.mycircle.fragments.NewAllCircleFragment;
import com.elsanix.myframe.ui.mycircle.uip.FirstSquareUIP;
import com.elsanix.myframe.views.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子UI: 广场分类 tabs, 第一个是全部营圈, 其余每个分类一个帖子列表
 */
@ContentView(R.layout.mycircle_square_layout)
public class HomeUI extends BaseUI implements FirstSquareUIP.FirstSquareUIface, OnSetState {
    public MyFragmentPagerAdapter fragmentPagerAdapter;
    @ViewInject(R.id.vp_mycircle_square_viewpager)
    private NoScrollViewPager vp_mycircle_square_viewpager;
    @ViewInject(R.id.pst_mycircle_square_tab)
    private PagerSlidingTabStrip pst_mycircle_square_tab;
    private String[] tabNames;
    /**
     * Fragments in tab order; index 0 is the NewAllCircleFragment whose list getState reads.
     */
    private List<Fragment> data = new ArrayList<>();
    private List<FirstSquareBean.DataBean> firstSquareList;
    private FirstSquareUIP firstSquareUIP;

    @Override
    protected void back() {
        exit();
    }

    @Override
    protected void setControlBasis() {
        setTitle("圈子");
        backGone();
        // This screen is passed as the callback, so the presenter's result arrives in
        // setFirstSquare.
        firstSquareUIP = new FirstSquareUIP(this, getActivity());
    }

    @Override
    protected void prepareData() {
        firstSquareUIP.getFirstSquare();
    }

    private void initData() {
        // tabNames and data are filled in the same loop, so title i goes with fragment i in the
        // pager adapter.
        tabNames = new String[firstSquareList.size()];
        for (int i = 0; i < firstSquareList.size(); i++) {
            tabNames[i] = firstSquareList.get(i).getCategory();

            Bundle args = new Bundle();
            // Each fragment finds its category through the categoryId argument; the local entries
            // pass Q, N or H.
            args.putString("categoryId", firstSquareList.get(i).getCategoryId());
            // Index 0 is always the inserted 圈子 entry, so only it gets a NewAllCircleFragment.
            if (0 == i) {
                NewAllCircleFragment newAllCircleFragment = new NewAllCircleFragment();
                newAllCircleFragment.setArguments(args);
                data.add(newAllCircleFragment);
            } else {
                CommonFragment commonFragment = new CommonFragment();
                commonFragment.setArguments(args);
                data.add(commonFragment);
            }
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentPagerAdapter = new MyFragmentPagerAdapter(fragmentManager, data, tabNames);
        vp_mycircle_square_viewpager.setAdapter(fragmentPagerAdapter);
        pst_mycircle_square_tab.setViewPager(vp_mycircle_square_viewpager);
        // Index 1 is the inserted 最新 entry, so the pager opens on that tab rather than on 圈子.
        vp_mycircle_square_viewpager.setCurrentItem(1);
    }

    @Override
    public void onLoadOver() {

    }

    @Override
    public void setFirstSquare(List<FirstSquareBean.DataBean> data) {
        // Server categories are used only when the list is non-empty. Three local categories go
        // ahead of the server ones: [圈子 Q, 最新 N, 热门 H, A, B].
        if (data != null && data.size() > 0) {
            // The inserts go into the caller's list itself; with two server categories it grows to
            // five and initData builds five tabs.
            firstSquareList = data;
            FirstSquareBean.DataBean quanzi = new FirstSquareBean.DataBean();
            quanzi.setCategory("圈子");
            quanzi.setCategoryId("Q");
            firstSquareList.add(0, quanzi);
            FirstSquareBean.DataBean recommend = new FirstSquareBean.DataBean();
            recommend.setCategory("最新");
            recommend.setCategoryId("N");
            firstSquareList.add(1, recommend);
            FirstSquareBean.DataBean hot = new FirstSquareBean.DataBean();
            hot.setCategory("热门");
            hot.setCategoryId("H");
            firstSquareList.add(2, hot);
            initData();
        }
    }

    /**
     * NewAllCircleFragment 的圈子行点击: 打开该圈子的详情 (state 是圈子列表中的行号)
     */
    @Override
    public void getState(int state) {
        // Reads the list from the first fragment's view, so that view must exist; state indexes
        // its adapter, and the item's circleId goes to the detail screen.
        ListView list = (ListView) data.get(0).getView().findViewById(R.id.lv_mycircle_allcircle);
        MyFocusCircleListBean.DataBean.CircleInfoBean.CircleListBean bean =
                (MyFocusCircleListBean.DataBean.CircleInfoBean.CircleListBean) list.getAdapter().getItem(state);
        Intent intent = new Intent(getActivity(), CircleDetailUI.class);
        intent.putExtra("circleId", bean.getCircleId());
        startActivity(intent);
    }
}
