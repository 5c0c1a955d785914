/*
 * Shows a paged list of international study-tour products. The first page loads at start through
 * StudyTourGuoJiP, filtered by city when the intent carries a tabTag. The RefreshLayout asks for
 * page 1 on pull-down and for further pages through onLoad. The presenter answers through
 * getProductsAtgn, addProductsAtgn, setPagerTotal and getDatas, and each of these updates the
 * adapter or the refresh layout. Tapping a product opens its detail screen.
 */
package com.elsanix.myframe.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lidroid.mutils.utils.Log;
import com.lidroid.mutils.views.MyListView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.homeadapters.StudyTourGuoNeiAdapter;
import com.elsanix.myframe.beans.homebean.HomeProductsBean;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.home.homeuip.StudyTourGuoJiP;
import com.elsanix.myframe.views.RefreshLayout;

import java.util.List;

/*
 * 首页   国际研学
 */
@ContentView(R.layout.home_study_guoji_layout)
public class StudyTourGuoJiUI extends BaseUI implements StudyTourGuoJiP.StudyTourGuoNeiFace, RefreshLayout.OnLoadListener {

    @ViewInject(R.id.mlv_chanpin)
    private MyListView mlv_chanpin;//产品列表
    private StudyTourGuoNeiAdapter adapter;//产品列表适配器

    @ViewInject(R.id.rl_chanpin_refresh)
    private RefreshLayout rl_chanpin_refresh;//刷新控件
    /**
     * Set only by getProductsAtgn; item clicks read product ids from it.
     */
    private List<HomeProductsBean.DataBean.ProInfoBean.ProListBean> homeProductsBeanList;//产品列表数据源

    private StudyTourGuoJiP studyTourGuoJiP;

    /**
     * City filter from the intent. When it is null or empty, the unfiltered list is used.
     */
    private String tabTag;//标记

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("国际研学");
        leftVisible(R.drawable.back);
        rightVisible(R.drawable.search_hot);
        // The listener and the presenter are set up here because prepareData starts loading right
        // away and needs both.
        rl_chanpin_refresh.setOnLoadListener(this);
        studyTourGuoJiP = new StudyTourGuoJiP(this, getActivity());
        adapter = new StudyTourGuoNeiAdapter();
        mlv_chanpin.setAdapter(adapter);
        adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), TravelDetialsUI.class);
                // The detail screen receives the product id under the key "getProID", the same key
                // SearchUI uses.
                intent.putExtra("getProID", homeProductsBeanList.get(position).getProID());
                startActivity(intent);
            }
        });
        setZhuangTaiLan();
    }

    @Override
    protected void prepareData() {
        tabTag = getIntent().getStringExtra("tabTag");
        Log.e("StudyTourGuoJiUI",tabTag);
        getProductList("1");
    }

    @Override
    public void onLoadOver() {

    }


    /**
     * 搜索
     *
     * @param view
     */
    @OnClick(R.id.ll_home_about_search)
    private void getSearch(View view) {
        Intent intent = new Intent(this, SearchUI.class);
        startActivity(intent);
    }

    @Override
    public void getProductsAtgn(List<HomeProductsBean.DataBean.ProInfoBean.ProListBean> homeProductsBeanList) {
        // A null list keeps what is shown; the refresh state is reset either way, so the spinner
        // stops even on an empty reply.
        if (homeProductsBeanList != null) {
            this.homeProductsBeanList = homeProductsBeanList;
            adapter.setList(homeProductsBeanList);
        }

        rl_chanpin_refresh.reset();
    }

    @Override
    public void addProductsAtgn(List<HomeProductsBean.DataBean.ProInfoBean.ProListBean> homeProductsBeanLists) {
        // New rows go to the adapter only; homeProductsBeanList is left unchanged.
        adapter.addList(homeProductsBeanLists);
    }

    @Override
    public void setPagerTotal(int pagerTotal) {
        // The total page count from the presenter is passed to the refresh layout, which calls
        // onLoad with page numbers.
        rl_chanpin_refresh.setPageTotal(pagerTotal);
    }

    @Override
    public void getDatas() {
        rl_chanpin_refresh.reset();
    }


    @Override
    public void onLoad(int pager) {
        // The presenter takes the page number as a string, for example page 3 becomes "3".
        getProductList(String.valueOf(pager));
    }

    @Override
    public void onfresh() {
        getProductList("1");
    }

    private void getProductList(String pager) {
        // An empty or null tabTag requests the plain list; any other value requests the list for
        // that city, with the same page number.
        if (tabTag != null && !tabTag.equals(""))
            studyTourGuoJiP.getProductListsByCity(pager, tabTag);
        else
            studyTourGuoJiP.getProductLists(pager);
    }
}
