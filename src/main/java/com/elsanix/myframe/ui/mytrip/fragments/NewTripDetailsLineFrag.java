/*
 * Loads the route's spots each time prepareData runs and shows them through a new
 * NewTripDetailsLineAdapter. Nothing is paged, and no scroll or click listener is set here, so
 * setControlBasis stays empty.
 */
package com.elsanix.myframe.ui.mytrip.fragments;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.Gson;
import com.lidroid.mutils.network.HttpBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.tripadapters.NewTripDetailsLineAdapter;
import com.elsanix.myframe.beans.tripbean.BeforeHodometerBean;
import com.elsanix.myframe.ui.BaseFragment;
import com.elsanix.myframe.utils.NetworkUtils;

/**
 * 行前: the trip's scenic spots (getBeforeHodometer for the "travelId" argument, which holds the
 * route id); each row links to the spot's itinerary page.
 */
public class NewTripDetailsLineFrag extends BaseFragment {

    @ViewInject(R.id.newtripdetails_public_listview)
    private ListView newtripdetails_public_listview;

    @Override
    protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        this.inflater = inflater;
        view = LayoutInflater.from(getActivity()).inflate(R.layout.newtripdetails_public_frag, container, false);
    }

    @Override
    protected void setControlBasis() {

    }

    @Override
    protected void prepareData() {
        // Each successful call builds a new adapter, so running prepareData again replaces the
        // rows instead of adding to them.
        NetworkUtils.getNetworkUtils().getBeforeHodometer(getArguments().getString("travelId"), new HttpBack<String>() {
            @Override
            public void onSuccess(String t) {
                BeforeHodometerBean bean = new Gson().fromJson(t, BeforeHodometerBean.class);
                // With null data the list stays as it is.
                if (bean.getData() != null && getActivity() != null) {
                    // getActivity() is null once the fragment is detached, and the adapter needs a
                    // context, so a late response is dropped.
                    newtripdetails_public_listview.setAdapter(new NewTripDetailsLineAdapter(bean.getData(), getActivity()));
                }
            }

            @Override
            public void onFailure(String tag, String msg) {
                // A failure only shows the server message; any list already shown stays on screen.
                makeText(msg);
            }
        });
    }
}
