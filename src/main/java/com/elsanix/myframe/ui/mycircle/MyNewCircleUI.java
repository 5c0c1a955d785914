/*
 * Lists products on a paged, pull-to-refresh screen titled "行程". StudyTourGuoNeiP fetches a page
 * by its number as a string and reports back through the StudyTourGuoNeiFace callbacks.
 * getProductsAtgn replaces the adapter's list, addProductsAtgn appends to it, and setPagerTotal
 * passes the page count to the RefreshLayout. RefreshLayout calls onfresh to reload page "1" and
 * onLoad to fetch a given page. Tapping a row opens TravelDetialsUI with that row's product id.
 */
package com.elsanix.myframe.ui.mycircle;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.homeadapters.StudyTourGuoNeiAdapter;
import com.elsanix.myframe.beans.homebean.HomeProductsBean;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.home.TravelDetialsUI;
import com.elsanix.myframe.ui.home.homeuip.StudyTourGuoNeiP;
import com.elsanix.myframe.views.RefreshLayout;

import java.util.List;

@ContentView(R.layout.activity_mynewcircle)

public class MyNewCircleUI extends BaseUI implements RefreshLayout.OnLoadListener, StudyTourGuoNeiP.StudyTourGuoNeiFace{

    @ViewInject(R.id.v_title)
    private TextView v_title;
    @ViewInject(R.id.rl_chanpin_refresh)
    private RefreshLayout rl_chanpin_refresh;
    @ViewInject(R.id.mlv_chanpin)
    private ListView mlv_chanpin;
    private StudyTourGuoNeiP studyTourGuoNeiP;
    private StudyTourGuoNeiAdapter <HomeProductsBean.DataBean.ProInfoBean.ProListBean>adapter;
    private List<HomeProductsBean.DataBean.ProInfoBean.ProListBean> homeProductsBeanList;

    @Override
    protected void back() {
        exit();
    }

    @Override
    protected void setControlBasis() {
        setTitle("行程");
        backGone();
    }

    @Override
    protected void prepareData() {

        // The activity is both the refresh listener and the presenter's callback target, so list
        // changes arrive only through the methods below.
        rl_chanpin_refresh.setOnLoadListener(this);

        studyTourGuoNeiP = new StudyTourGuoNeiP(this,getActivity());
        adapter = new StudyTourGuoNeiAdapter<>();
        mlv_chanpin.setAdapter(adapter);
        // The first load asks for page "1", the same request onfresh makes.
        studyTourGuoNeiP.getProductLists("1");

        mlv_chanpin.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent = new Intent(getActivity(), TravelDetialsUI.class);
                // Looks up the id in homeProductsBeanList, which only getProductsAtgn assigns;
                // addProductsAtgn does not touch that field.
                intent.putExtra("getProID", homeProductsBeanList.get(position).getProID());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onLoadOver() {

    }
    @Override
    public void onLoad(int pager) {
        // Example: when RefreshLayout asks for page 3, the request is getProductLists("3").
        studyTourGuoNeiP.getProductLists(pager + "");
    }

    @Override
    public void onfresh() {
        studyTourGuoNeiP.getProductLists("1");
    }

    @Override
    public void getProductsAtgn(List<HomeProductsBean.DataBean.ProInfoBean.ProListBean> homeProductsBeanList) {
        // A null result keeps the previous list and adapter contents.
        if (homeProductsBeanList != null){
            this.homeProductsBeanList = homeProductsBeanList;
            adapter.setList(homeProductsBeanList);
        }
        // The refresh layout is reset whether or not a list arrived; getDatas does the same on its
        // own.
        rl_chanpin_refresh.reset();
    }

    @Override
    public void addProductsAtgn(List<HomeProductsBean.DataBean.ProInfoBean.ProListBean> homeProductsBeanList) {
        // Appends only to the adapter; the list field used for item clicks stays as
        // getProductsAtgn left it.
        adapter.addList(homeProductsBeanList);
    }

    @Override
    public void setPagerTotal(int pagerTotal) {
        rl_chanpin_refresh.setPageTotal(pagerTotal);
    }

    @Override
    public void getDatas() {
        rl_chanpin_refresh.reset();
    }
}
