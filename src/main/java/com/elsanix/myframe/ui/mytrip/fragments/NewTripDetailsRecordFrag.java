/*
 * Shows the list of trip records for one trip. When the layout is built, it asks
 * NewTripDetailsTripFragP to fetch data for the "travelId" argument. The presenter later calls
 * getContent, which binds the returned items to the ListView through a new adapter. The fetch
 * starts inside loadViewLayout, so the arguments bundle must already hold "travelId" when the view
 * is created.
 */
package com.elsanix.myframe.ui.mytrip.fragments;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.tripadapters.NewTripDetailsRecordAdapter;
import com.elsanix.myframe.beans.tripbean.HodometerBean;
import com.elsanix.myframe.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class NewTripDetailsRecordFrag extends BaseFragment implements NewTripDetailsTripFragP.NewTripDetailsTripFragFace {

    /**
     * The xUtils annotation binds this field to the view with this id in the inflated layout, and
     * getContent sets its adapter.
     */
    @ViewInject(R.id.newtripdetails_public_listview)
    private ListView newtripdetails_public_listview;

    private NewTripDetailsTripFragP fragP;

    private List<HodometerBean.DataBean> list;
    private NewTripDetailsRecordAdapter adapter;

    @Override
    protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        this.inflater=inflater;
        view=LayoutInflater.from(getActivity()).inflate(R.layout.newtripdetails_public_frag,container,false);
        // An existing list is kept when the view is rebuilt, and getContent falls back to it when
        // a response carries no data.
        if(list==null) {
            list = new ArrayList<>();
        }
        fragP= new NewTripDetailsTripFragP(this,getActivity());
        fragP.getContent(getArguments().getString("travelId"));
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
        // The item count passed is always list.size(), so three fetched rows give a count of 3.
        // Each response builds a new adapter rather than updating the old one.
        adapter = new NewTripDetailsRecordAdapter(list.size(),list,getContext());
        newtripdetails_public_listview.setAdapter(adapter);
    }
}
