/*
 * Lists the user's collected study tours, page by page, through MyCollectTourUIP, whose single
 * argument is the page number. One list instance is created in onCreateView and given to the
 * adapter. A first-page result clears and refills that instance, while later pages go through
 * adapter.addList. onResume and RefreshLayout's onfresh and onLoad trigger requests. The presenter
 * reports back the page total and, through getDatas, when to reset the refresh indicator.
 */
package com.elsanix.myframe.ui.vip.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.vipadapters.MyCollectTourAdapter;
import com.elsanix.myframe.beans.vip.MyCollectTourBean;
import com.elsanix.myframe.ui.home.TravelDetialsUI;
import com.elsanix.myframe.ui.vip.uip.MyCollectTourUIP;
import com.elsanix.myframe.views.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class VipStudyTourFrag extends Fragment implements MyCollectTourUIP.MyCollectTourUIface, RefreshLayout.OnLoadListener {

    private MyCollectTourUIP myCollectTourUIP;

    private ListView mListView;
    private MyCollectTourAdapter adapter;
    /**
     * Created once in onCreateView and refilled in place; row clicks index into it by position.
     */
    private List<MyCollectTourBean.DataBean.TripInfoBean.TripListBean> list;
    private RefreshLayout rl_mycircle_fresh;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.vip_mycollect_studytour, null);

        rl_mycircle_fresh = (RefreshLayout) inflate.findViewById(R.id.rl_mycircle_fresh);
        rl_mycircle_fresh.setOnLoadListener(this);

        myCollectTourUIP = new MyCollectTourUIP(this, getActivity());

        mListView = (ListView) inflate.findViewById(R.id.lv_vip_mycollect_studytour);
        adapter = new MyCollectTourAdapter();
        // Tapping a row opens TravelDetialsUI with the tour's product id converted to a String.
        adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(), TravelDetialsUI.class);
				MyCollectTourBean.DataBean.TripInfoBean.TripListBean strategyBean = list.get(position);
				intent.putExtra("getProID", String.valueOf(strategyBean.getProID()));
				startActivity(intent);
			}
		});
        // Set up before any fetch, so the list is empty rather than null until the first reply.
        list = new ArrayList<>();
        adapter.setList(list);
        mListView.setAdapter(adapter);
        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();
        myCollectTourUIP.getMyCollectTour("1");
    }

    @Override
    public void setMyCollectTour(List<MyCollectTourBean.DataBean.TripInfoBean.TripListBean> tripList) {
        //添加到数组中
        list.clear();
        // tripList must not be null, since addAll throws on null.
        list.addAll(tripList);
        // Needed because the list was changed in place rather than handed to the adapter again.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void addMyCollectTour(List<MyCollectTourBean.DataBean.TripInfoBean.TripListBean> tripLists) {
        adapter.addList(tripLists);
        // Appends a later page; the limit for further loads comes from setPagerTotal.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setPagerTotal(int pagerTotal) {
        rl_mycircle_fresh.setPageTotal(pagerTotal);
    }

    @Override
    public void getDatas() {
        // Called by the presenter to end the refresh or load indicator.
        rl_mycircle_fresh.reset();
    }


    @Override
    public void onLoad(int pager) {
        myCollectTourUIP.getMyCollectTour(String.valueOf(pager));
    }

    @Override
    public void onfresh() {
        myCollectTourUIP.getMyCollectTour("1");
    }

}
