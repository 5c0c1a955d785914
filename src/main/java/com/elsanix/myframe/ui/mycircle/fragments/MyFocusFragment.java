/*
 * Lists the circles the user follows in a paged, pull-to-refresh list and opens CircleDetailUI for
 * a tapped circle. MyFocusUIP is asked for the first page when the view is created. The
 * RefreshLayout calls back onfresh and onLoad, and the presenter answers through setMyFocus for
 * page one, addMyFocus for later pages, setPagerTotal and getDatas. Every request passes "1" as
 * the first argument and the page number as the second.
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
import com.elsanix.myframe.adapter.mycircleadapters.MyFocusListAdapter;
import com.elsanix.myframe.beans.mycieclebean.MyFocusCircleListBean;
import com.elsanix.myframe.ui.mycircle.CircleDetailUI;
import com.elsanix.myframe.ui.mycircle.uip.MyFocusUIP;
import com.elsanix.myframe.views.RefreshLayout;

import java.util.List;

public class MyFocusFragment extends Fragment implements MyFocusUIP.MyFocusUIface, RefreshLayout.OnLoadListener {


    private MyFocusUIP myFocusUIP;
    private ListView mListView;
    private MyFocusListAdapter adapter;
    private List<MyFocusCircleListBean.DataBean.CircleInfoBean.CircleListBean> list;
    private RefreshLayout rl_mycircle_fresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.mycircle_myfocus, null);
        rl_mycircle_fresh = (RefreshLayout) layout.findViewById(R.id.rl_mycircle_fresh);
        rl_mycircle_fresh.setOnLoadListener(this);
        myFocusUIP = new MyFocusUIP(this, getActivity());
        adapter = new MyFocusListAdapter<>();
        // This request is made before mListView is looked up, and setMyFocus uses mListView, so
        // the answer must arrive after onCreateView returns.
        myFocusUIP.getMyFocus("1", "1");
        mListView = (ListView) layout.findViewById(R.id.lv_mycircle_myfocus);

        return layout;
    }


    @Override
    public void setMyFocus(final List<MyFocusCircleListBean.DataBean.CircleInfoBean.CircleListBean> circleList) {
        // Kept in a field so the click listener can map a position to a circle id.
        list = circleList;
        adapter.setList(list);
        adapter.notifyDataSetChanged();
        // The adapter is attached here rather than in onCreateView, so the list shows nothing
        // until the first page arrives.
        mListView.setAdapter(adapter);
        adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), CircleDetailUI.class);
                intent.putExtra("circleId", list.get(position).getCircleId());
                startActivity(intent);
            }
        });
        rl_mycircle_fresh.reset();
    }

    @Override
    public void addMyFocus(List<MyFocusCircleListBean.DataBean.CircleInfoBean.CircleListBean> circleLists) {
        adapter.addList(circleLists);
    }

    @Override
    public void setPagerTotal(int pagerTotal) {
        rl_mycircle_fresh.setPageTotal(pagerTotal);
    }

    @Override
    public void getDatas() {
        rl_mycircle_fresh.reset();
    }

    @Override
    public void onLoad(int pager) {
        // Page numbers are sent as strings, e.g. page 2 becomes "2".
        myFocusUIP.getMyFocus("1", "" + pager);
    }

    @Override
    public void onfresh() {
        myFocusUIP.getMyFocus("1","1");
    }
}
