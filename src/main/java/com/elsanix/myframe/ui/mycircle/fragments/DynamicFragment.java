/*
 * Shows one circle's news feed in a paged, pull-to-refresh list and opens a tapped item in
 * ContentDetailUI. The fragment is both the view for DynamicUIP and the load listener of the
 * RefreshLayout. A refresh asks the presenter for page "1" of the circle named by the "circleId"
 * argument, and loading more asks for the page it is given. The presenter answers through
 * setDynamic, addDynamic, setTotalPager and getDatas: page one replaces the adapter's list and
 * later pages are appended to it.
 */
package com.elsanix.myframe.ui.mycircle.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.mycircleadapters.CircleDetailAdapter;
import com.elsanix.myframe.beans.mycieclebean.CircleDetailBean;
import com.elsanix.myframe.ui.mycircle.ContentDetailUI;
import com.elsanix.myframe.ui.mycircle.uip.DynamicUIP;
import com.elsanix.myframe.views.RefreshLayout;

import java.util.List;

public class DynamicFragment extends Fragment implements DynamicUIP.DynamicUIface, RefreshLayout.OnLoadListener {

    private DynamicUIP dynamicUIP;
    private ListView mListView;
    private CircleDetailAdapter<CircleDetailBean.DataBean.CircleInfoBean.NewsListBean> adapter;
    public View layout;
    private String circleId;
    private RefreshLayout rl_mycircle_fresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layout = LayoutInflater.from(getActivity()).inflate(R.layout.mycircle_myclubcircle_dynamic, null);
        rl_mycircle_fresh = (RefreshLayout) layout.findViewById(R.id.rl_mycircle_fresh);
        rl_mycircle_fresh.setOnLoadListener(this);
        // The fragment must be created with an arguments Bundle; without one getArguments()
        // returns null and this line throws.
        circleId = getArguments().getString("circleId");
        dynamicUIP = new DynamicUIP(this, getActivity());
        mListView = (ListView) layout.findViewById(R.id.lv_mycircle_myclubciecle_dynamic);
        adapter = new CircleDetailAdapter<>();
        mListView.setAdapter(adapter);
        adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ContentDetailUI.class);
                // The tapped position indexes the adapter's own list, so the extras come from the
                // item shown in that row.
                intent.putExtra("newsId", adapter.getList().get(position).getNewsID());
                intent.putExtra("introduceIco",adapter.getList().get(position).getIntroduceIco());
                startActivity(intent);
            }
        });
        return layout;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Asks the refresh layout to refresh each time the fragment resumes, not only when it is
        // first created.
        rl_mycircle_fresh.onRefresh();

    }

    @Override
    public void setDynamic(List<CircleDetailBean.DataBean.CircleInfoBean.NewsListBean> newsList) {
        adapter.setList(newsList);
        // The refresh layout is reset once page one is in the adapter; addDynamic appends without
        // resetting it.
        rl_mycircle_fresh.reset();
    }

    @Override
    public void addDynamic(List<CircleDetailBean.DataBean.CircleInfoBean.NewsListBean> newsListBeanList) {
        adapter.addList(newsListBeanList);
    }

    @Override
    public void setTotalPager(int totalPager) {
        rl_mycircle_fresh.setPageTotal(totalPager);
    }

    @Override
    public void getDatas() {
        rl_mycircle_fresh.reset();
    }

    @Override
    public void onLoad(int pager) {
        // Page numbers arrive as int and are sent as strings, e.g. page 3 becomes "3".
        dynamicUIP.getDynamic(circleId, "" + pager);
    }

    @Override
    public void onfresh() {
        dynamicUIP.getDynamic(circleId, "1");
    }
}
