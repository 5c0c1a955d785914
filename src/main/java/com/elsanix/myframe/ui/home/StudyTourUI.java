/*
 * Hosts two tabbed fragment pages, a domestic and an international study-tour page, with a search
 * button. prepareData looks up the pager and tab strip, fills listData, wraps it with tabNames in
 * the pager adapter and binds the strip to the pager; setControlBasis does nothing here.
 */
package com.elsanix.myframe.ui.home;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.MyFragmentPagerAdapter;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.home.fragment.DomesticResearchFrag;
import com.elsanix.myframe.ui.home.fragment.InternationalTravelFrag;
import com.elsanix.myframe.views.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.home_study_layout)
public class StudyTourUI extends BaseUI {

    private PagerSlidingTabStrip mSlidingTabStrip;

    private ViewPager mViewPager;

    @ViewInject(R.id.iv_study_search)
    private ImageView iv_study_search;


    private MyFragmentPagerAdapter viewPagerAdapter;
    /**
     * Titles pair with listData by index, so tabNames[0] labels the first fragment added in
     * initFragments; both must keep the same length and order.
     */
    private final String[] tabNames = {"国内研学", "国际研学"};
    private List<Fragment> listData = new ArrayList<>();

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {


    }

    @Override
    protected void prepareData() {
        // These two views are found by ID here rather than injected, so they stay null until
        // prepareData runs.
        mViewPager = (ViewPager) findViewById(R.id.vp_contain);
        mSlidingTabStrip = (PagerSlidingTabStrip) findViewById(R.id.pst_tab);
        initFragments();
        viewPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), listData,
                tabNames);
        mViewPager.setAdapter(viewPagerAdapter);
        mSlidingTabStrip.setViewPager(mViewPager);
    }

    /**
     * Adds to the field list, so each call appends two more pages.
     */
    private void initFragments() {
        DomesticResearchFrag domesticResearchFrag = new DomesticResearchFrag();
        listData.add(domesticResearchFrag);
        InternationalTravelFrag internationalTravelFrag = new InternationalTravelFrag();
        listData.add(internationalTravelFrag);
    }

    @Override
    public void onLoadOver() {

    }

    /**
     * Opens the search screen; the click is bound through the annotation, not through
     * iv_study_search directly.
     */
    @OnClick(R.id.iv_study_search)
    private void getSearch(View view) {
        Intent intent = new Intent(this, SearchUI.class);
        startActivity(intent);
    }
}
