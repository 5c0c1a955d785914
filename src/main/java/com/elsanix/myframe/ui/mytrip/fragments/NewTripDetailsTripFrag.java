/*
 * Shows the trip itinerary list, built the same way as the record list. It fetches hodometer data
 * for the "travelId" argument through NewTripDetailsTripFragP and binds the result to a ListView
 * in getContent. It also keeps the travel id so the adapter can receive it. The arguments bundle
 * must hold "travelId" before loadViewLayout runs.
 */
package com.elsanix.myframe.ui.mytrip.fragments;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.tripadapters.NewTripDetailsTripAdapter;
import com.elsanix.myframe.beans.tripbean.HodometerBean;
import com.elsanix.myframe.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class NewTripDetailsTripFrag extends BaseFragment implements NewTripDetailsTripFragP.NewTripDetailsTripFragFace {

    @ViewInject(R.id.newtripdetails_public_listview)
    private ListView newtripdetails_public_listview;

    private NewTripDetailsTripFragP fragP;

    private List<HodometerBean.DataBean> list;
    private NewTripDetailsTripAdapter adapter;
    private String travelId;

    @Override
    protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        this.inflater=inflater;
        view=LayoutInflater.from(getActivity()).inflate(R.layout.newtripdetails_public_frag,container,false);
        // An existing list is reused, and getContent keeps it when the response has no data.
        if(list==null) {
            list = new ArrayList<>();
        }
        fragP= new NewTripDetailsTripFragP(this,getActivity());
        fragP.getContent(getArguments().getString("travelId"));
        // The id is read again and stored after the request starts, and getContent passes this
        // field to the adapter.
        travelId = getArguments().getString("travelId");

    }

    @Override
    protected void setControlBasis() {

    }

    @Override
    protected void prepareData() {

    }

    @Override
    public void getContent(HodometerBean bean) {
        if(bean.getData()!=null) {
            list = bean.getData();
        }
        // Unlike the record adapter, this adapter also receives the travel id. The count is
        // list.size(), which is 0 when nothing has been fetched yet.
        adapter = new NewTripDetailsTripAdapter(travelId,list.size(),list,getContext());
        newtripdetails_public_listview.setAdapter(adapter);
    }
}
