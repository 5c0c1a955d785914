/*
 * Lists the "@me" entries page by page through CallMeUIP and opens ContentDetailUI for a tapped
 * entry. Loading starts in onResume rather than in onCreateView, so page "1" is fetched again each
 * time the fragment comes back to the foreground. setCallMeInfo replaces the rows and binds the
 * adapter, and addCallMeInfo appends further rows. The RefreshLayout drives paging through onLoad
 * and restarts at page "1" through onfresh.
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
import com.elsanix.myframe.adapter.mycircleadapters.CallMeAdapter;
import com.elsanix.myframe.beans.mycieclebean.CallMeBean;
import com.elsanix.myframe.ui.mycircle.ContentDetailUI;
import com.elsanix.myframe.ui.mycircle.uip.CallMeUIP;
import com.elsanix.myframe.views.RefreshLayout;

import java.util.List;

public class CallMeFragment extends Fragment implements CallMeUIP.CallMeUIface,RefreshLayout.OnLoadListener{
    private ListView mListView;
    private CallMeUIP callMeUIP;
    private CallMeAdapter adapter;
    /**
     * Last list given to setCallMeInfo; the click handler reads newsId and the user icon from it
     * by position.
     */
    private List<CallMeBean.DataBean.AiteMeInfoBean.AiteMeListBean> data;
    private RefreshLayout rl_mycircle_fresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view= LayoutInflater.from(getActivity()).inflate(R.layout.mycircle_callme_layout,null);


        rl_mycircle_fresh = (RefreshLayout) view.findViewById(R.id.rl_mycircle_fresh);

        rl_mycircle_fresh.setOnLoadListener(this);
        //获取@我列表数据
         callMeUIP = new CallMeUIP(this,getActivity());

        adapter = new CallMeAdapter();
        mListView= (ListView) view.findViewById(R.id.lv_mycircle_callme);



        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so returning from ContentDetailUI reloads
        // page "1".
        callMeUIP.getCallMe("1");
    }

    @Override
    public void setCallMeInfo(List<CallMeBean.DataBean.AiteMeInfoBean.AiteMeListBean> lists) {

    if (lists!=null){
        data=lists;
        adapter.setList(data);
        // The adapter is attached to the list view each time a non-null list arrives, not once in
        // onCreateView.
        mListView.setAdapter(adapter);

        adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent in = new Intent(getActivity(), ContentDetailUI.class);

                in.putExtra("newsId", data.get(position).getNewsId());
                // The row's user icon is passed as "introduceIco" alongside the news id.
                in.putExtra("introduceIco", data.get(position).getUserIcon());
                startActivity(in);
            }

        });
    }
        // Reset runs even when lists is null, so the refresh state is cleared whatever the
        // callback carried.
        rl_mycircle_fresh.reset();
    }

    @Override
    public void addCallMeInfo(List<CallMeBean.DataBean.AiteMeInfoBean.AiteMeListBean> lists) {
        adapter.addList(lists);
    }

    @Override
    public void setPagerTotal(int count) {

        rl_mycircle_fresh.setPageTotal(count);
    }

    @Override
    public void getDatas() {

        rl_mycircle_fresh.reset();
    }

    @Override
    public void onLoad(int pager) {

        // pager comes from the RefreshLayout and is sent as a string page number.
        callMeUIP.getCallMe(String.valueOf(pager));
    }

    @Override
    public void onfresh() {

        callMeUIP.getCallMe("1");
    }
}
