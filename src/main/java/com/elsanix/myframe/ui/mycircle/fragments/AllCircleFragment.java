/*
 * Shows the user's followed circles in a paged list and opens a circle's detail screen when a row
 * is tapped. AllFocusUIP fetches pages and calls back into this fragment. setAllFocus replaces the
 * adapter contents, addAllFocus appends to them, and setPagerTotal passes the page count to the
 * RefreshLayout. The RefreshLayout in turn calls onfresh and onLoad, which request page "1" or the
 * given page, always with the same fixed first argument "2".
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
import com.elsanix.myframe.adapter.mycircleadapters.ALLFocusListAdapter;
import com.elsanix.myframe.beans.mycieclebean.MyFocusCircleListBean;
import com.elsanix.myframe.ui.mycircle.CircleDetailUI;
import com.elsanix.myframe.ui.mycircle.uip.AllFocusUIP;
import com.elsanix.myframe.views.RefreshLayout;

import java.util.List;

/**
 * 我的关注 全部
 *
 */
public class AllCircleFragment extends Fragment implements AllFocusUIP.AllFocusUIface,RefreshLayout.OnLoadListener {

    private ListView mListView;
    private ALLFocusListAdapter adapter;

    private AllFocusUIP allFocusUIP;

    private RefreshLayout rl_mycircle_fresh;
    /**
     * Last list passed to a non-null setAllFocus call; the row click handler reads circleId from
     * it by position.
     */
    private List<MyFocusCircleListBean.DataBean.CircleInfoBean.CircleListBean> list;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= LayoutInflater.from(getActivity()).inflate(R.layout.mycircle_allcircle,null);


         allFocusUIP = new AllFocusUIP(this,getActivity());

        // The initial load asks for page "1"; later pages come only through onLoad.
        allFocusUIP.getAllCircle("2","1");

        mListView= (ListView) view.findViewById(R.id.lv_mycircle_allcircle);
        rl_mycircle_fresh = (RefreshLayout) view.findViewById(R.id.rl_mycircle_fresh);
        adapter = new ALLFocusListAdapter();


        // Registering this fragment makes the RefreshLayout drive paging through onLoad and
        // pull-to-refresh through onfresh.
        rl_mycircle_fresh.setOnLoadListener(this);

        return view;
    }



    @Override
    public void setAllFocus(List<MyFocusCircleListBean.DataBean.CircleInfoBean.CircleListBean> lists) {

        if (lists!= null){

            list=lists;

            adapter.setList(lists);

            adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    Intent in = new Intent(getActivity(), CircleDetailUI.class);

                    // The tapped position is used directly as an index into list, so it counts
                    // rows from the start of the last list given to setAllFocus.
                    in.putExtra("circleId", list.get(position).getCircleId());
                    startActivity(in);
                }
            });
        }



    // These steps run even when lists is null, so the adapter is rebound to the list view and the
    // refresh layout is reset on every callback.
    adapter.notifyDataSetChanged();
    mListView.setAdapter(adapter);

    rl_mycircle_fresh.reset();

    }

    @Override
    public void addAllFocus(List<MyFocusCircleListBean.DataBean.CircleInfoBean.CircleListBean> lists) {
        // Appends a further page to the adapter's rows; no null check is made here.
        adapter.addList(lists);
    }

    @Override
    public void setPagerTotal(int count) {
        rl_mycircle_fresh.setPageTotal(count);
    }

    @Override
    public void getDatas() {
        // Only resets the refresh layout; no rows are changed.
        rl_mycircle_fresh.reset();
    }

    @Override
    public void onLoad(int pager) {
        allFocusUIP.getAllCircle("2",String.valueOf(pager));
    }

    @Override
    public void onfresh() {
        allFocusUIP.getAllCircle("2","1");
    }
}
