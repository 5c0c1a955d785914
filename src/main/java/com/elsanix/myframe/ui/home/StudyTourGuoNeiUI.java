/*
 * Shows a pageable list of study-tour products and opens a product's detail screen when a row is
 * tapped. setControlBasis wires the refresh layout, presenter and adapter. prepareData then reads
 * the tabTag extra and requests page 1, so the presenter must already exist by then. The presenter
 * answers through the StudyTourGuoNeiFace callbacks, and both pull-to-refresh and load-more from
 * the RefreshLayout go back through getProductList.
 */
package com.elsanix.myframe.ui.home;

import android.content.Intent;
import android.view.View;

import com.lidroid.mutils.utils.Log;
import com.lidroid.mutils.views.MyListView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.homeadapters.StudyTourGuoNeiAdapter;
import com.elsanix.myframe.beans.homebean.HomeProductsBean;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.home.homeuip.StudyTourGuoNeiP;
import com.elsanix.myframe.views.RefreshLayout;

import java.util.List;

@ContentView(R.layout.home_study_guonei_layout)
public class StudyTourGuoNeiUI extends BaseUI implements StudyTourGuoNeiP.StudyTourGuoNeiFace, RefreshLayout.OnLoadListener {

    @ViewInject(R.id.mlv_chanpin)
    private MyListView mlv_chanpin;

    @ViewInject(R.id.rl_chanpin_refresh)
    private RefreshLayout rl_chanpin_refresh;

    private StudyTourGuoNeiP studyTourGuoNeiP;
    private StudyTourGuoNeiAdapter adapter;
    /**
     * Holds the list last handed to getProductsAtgn; item clicks index into it by row position.
     */
    private List<HomeProductsBean.DataBean.ProInfoBean.ProListBean> homeProductsBeanList;
    /**
     * City filter taken from the launching Intent; null or empty selects the unfiltered product
     * query.
     */
    private String tabTag;

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("国内研学");
        leftVisible(R.drawable.back);
        rightVisible(R.drawable.search_hot);

        rl_chanpin_refresh.setOnLoadListener(this);

        studyTourGuoNeiP = new StudyTourGuoNeiP(this, getActivity());
        adapter = new StudyTourGuoNeiAdapter();
        mlv_chanpin.setAdapter(adapter);
        adapter.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), TravelDetialsUI.class);
                // The product ID travels under the key getProID for the detail screen to read.
                intent.putExtra("getProID", homeProductsBeanList.get(position).getProID());
                startActivity(intent);
            }
        });

        setZhuangTaiLan();
    }

    @Override
    protected void prepareData() {
        tabTag = getIntent().getStringExtra("tabTag");
        Log.e("StudyTourGuoNeiUI", tabTag);
        getProductList("1");
    }

    @Override
    public void onLoadOver() {

    }

    @OnClick(R.id.iv_search)
    private void getSearch(View view) {
        Intent intent = new Intent(this, SearchUI.class);
        startActivity(intent);
    }

    /*研学国内 旅游*/
    @Override
    public void getProductsAtgn(List<HomeProductsBean.DataBean.ProInfoBean.ProListBean> homeProductsBeanList) {
        // A null result keeps the previous rows and list, but the refresh layout is still reset so
        // its loading state ends.
        if (homeProductsBeanList != null) {
            this.homeProductsBeanList = homeProductsBeanList;
            adapter.setList(homeProductsBeanList);
        }
        rl_chanpin_refresh.reset();
    }

    @Override
    public void addProductsAtgn(List<HomeProductsBean.DataBean.ProInfoBean.ProListBean> homeProductsBeanLists) {
        // Appended pages go to the adapter only; homeProductsBeanList is not extended here.
        adapter.addList(homeProductsBeanLists);
    }

    @Override
    public void setPagerTotal(int pagerTotal) {
        rl_chanpin_refresh.setPageTotal(pagerTotal);
    }

    @Override
    public void getDatas() {
        rl_chanpin_refresh.reset();
    }

    @Override
    public void onLoad(int pager) {
        // The layout gives the page as an int and the presenter takes a string, so page 3 becomes
        // "3".
        getProductList(String.valueOf(pager));
    }

    @Override
    public void onfresh() {
        // Refresh restarts from page 1, whose result arrives in getProductsAtgn and replaces the
        // rows.
        getProductList("1");
    }

    /*查询*/
    private void getProductList(String pager) {
        // Example: with tabTag "abc", onLoad(2) calls getProductListsByCity("2", "abc"); with no
        // tag it calls getProductLists("2").
        if (tabTag != null && !tabTag.equals("")) {
            studyTourGuoNeiP.getProductListsByCity(pager, tabTag);
        } else {
            studyTourGuoNeiP.getProductLists(pager);
        }
    }

}
