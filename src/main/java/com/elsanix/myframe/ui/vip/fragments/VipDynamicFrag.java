/*
 * Lists the user's collected dynamics with paging, fed by MyCollectDynamicUIP with the fixed code
 * "10". onCreateView registers the load listener and requests page 1, and onViewCreated then
 * creates the adapter and attaches it to the list. Each result arrives in setMyCollectDynamic
 * together with its page string. Page "1" replaces the held list and any other page is appended to
 * it, and the whole list is then handed to the adapter. Tapping a row opens ContentDetailUI with
 * that row's news id and icon.
 */
package com.elsanix.myframe.ui.vip.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.vipadapters.CollectDynamicAdapter;
import com.elsanix.myframe.beans.mycieclebean.CollectDynamicBean;
import com.elsanix.myframe.ui.mycircle.ContentDetailUI;
import com.elsanix.myframe.ui.vip.uip.MyCollectDynamicUIP;
import com.elsanix.myframe.views.RefreshLayout;

import java.util.List;

public class VipDynamicFrag extends Fragment implements MyCollectDynamicUIP.MyCollectDynamicUIface, RefreshLayout.OnLoadListener {


    private MyCollectDynamicUIP myCollectDynamicUIP;
    /**
     * Holds the rows that are on screen; item clicks read it, so it must be filled before a row
     * can be tapped.
     */
    private List<CollectDynamicBean.DataBean.DynamicInfoBean.DynamicListBean> list;
    private CollectDynamicAdapter adapter;
    private ListView mListView;
    private RefreshLayout rl_mycircle_fresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.vip_mycollect_dynamic, null);
        rl_mycircle_fresh = (RefreshLayout)inflate.findViewById(R.id.rl_mycircle_fresh);
        rl_mycircle_fresh.setOnLoadListener(this);
        myCollectDynamicUIP = new MyCollectDynamicUIP(this, getActivity());
        // The first request is sent before the adapter exists; the adapter is only created in
        // onViewCreated.
        myCollectDynamicUIP.getMyCollectDynamics("10", "1");
        mListView = (ListView) inflate.findViewById(R.id.lv_vip_mycollect_dynamic);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new CollectDynamicAdapter();
        mListView.setAdapter(adapter);
        // The click position is used as an index into list, which matches the adapter's rows
        // because the adapter was given that same list.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ContentDetailUI.class);
                // The news id is turned into a string by concatenating it with an empty string
                // before it goes into the intent.
                intent.putExtra("newsId",list.get(position).getNewsID()+"");
                intent.putExtra("introduceIco",list.get(position).getIntroduceIco());
                startActivity(intent);
            }
        });
    }

    @Override
    public void setMyCollectDynamic(CollectDynamicBean.DataBean.DynamicInfoBean data, String pager) {
        // Integer.parseInt throws NumberFormatException if the page total text is not a whole
        // number.
        rl_mycircle_fresh.setPageTotal(Integer.parseInt(data.getPageTotal()));
        // Page "1" takes the returned list as is. Any other page is appended, so page 1 has to be
        // loaded first or list is still null.
        if("1".equals(pager)){
            list=data.getDynamicList();
        }else{
            list.addAll(data.getDynamicList());
        }
        // The adapter always gets the full list so far, not only the newest page.
        adapter.setList(list);
        rl_mycircle_fresh.reset();
    }

    @Override
    public void getDatas() {
        rl_mycircle_fresh.reset();
    }

    @Override
    public void setTotalPager(int pager) {
        rl_mycircle_fresh.setPageTotal(pager);
    }

    @Override
    public void onLoad(int pager) {
        // The RefreshLayout's page number is sent as a string with the fixed code "10".
        myCollectDynamicUIP.getMyCollectDynamics("10", String.valueOf(pager));
    }

    @Override
    public void onfresh() {
        // A refresh asks for page "1", which replaces list in setMyCollectDynamic.
        myCollectDynamicUIP.getMyCollectDynamics("10", "1");
    }
}
