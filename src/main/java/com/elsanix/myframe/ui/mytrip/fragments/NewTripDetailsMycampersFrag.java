/*
 * Shows the route's campers ten per page. prepareData clears the adapter and asks for page 1. In
 * getCampers, onSuccess records pageTotal and then either builds the adapter for the first page or
 * appends to it. onScroll requests the next page once the last row is visible, but only while no
 * request is pending, a first page has arrived and page is below pageTotal.
 */
package com.elsanix.myframe.ui.mytrip.fragments;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.lidroid.mutils.network.HttpBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.tripadapters.NewTripDetailsMyCampersAdapter;
import com.elsanix.myframe.beans.tripbean.MyCampersBean;
import com.elsanix.myframe.ui.BaseFragment;
import com.elsanix.myframe.utils.NetworkUtils;

/**
 * 营员: the campers of the trip ("categoryId" argument, the route id), ten per page; the next page
 * loads when the list is scrolled to its end.
 */
public class NewTripDetailsMycampersFrag extends BaseFragment implements AbsListView.OnScrollListener {

    @ViewInject(R.id.newtripdetails_public_listview)
    private ListView newtripdetails_public_listview;
    /**
     * Null means no page has been shown since the last prepareData; it serves as the first-page
     * marker in onSuccess and as a gate in onScroll.
     */
    private NewTripDetailsMyCampersAdapter adapter;
    private int page = 1;
    /**
     * Page count reported by the server; with the default of 1 no further page is requested until
     * a response says otherwise. For example, pageTotal 3 allows pages 2 and 3, and then page <
     * pageTotal stops the loading at 3.
     */
    private int pageTotal = 1;
    /**
     * Set in getCampers and cleared in onHttpOver, so repeated onScroll calls during one request
     * do not ask for the same page twice.
     */
    private boolean loading;

    @Override
    protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        this.inflater = inflater;
        view = LayoutInflater.from(getActivity()).inflate(R.layout.newtripdetails_public_frag, container, false);
    }

    @Override
    protected void setControlBasis() {
        newtripdetails_public_listview.setOnScrollListener(this);
    }

    @Override
    protected void prepareData() {
        adapter = null;
        page = 1;
        getCampers();
    }

    private void getCampers() {
        loading = true;
        NetworkUtils.getNetworkUtils().getMyCampers(getArguments().getString("categoryId"), "10", String.valueOf(page), new HttpBack<String>() {
            @Override
            public void onSuccess(String t) {
                MyCampersBean.DataBean.CampersInfoBean info = new Gson().fromJson(t, MyCampersBean.class).getData().getCampersInfo();
                // pageTotal is stored before the detached check, so the paging limit is updated
                // even when the rows are not shown.
                pageTotal = info.getPageTotal();
                if (getActivity() == null) {
                    return;
                }
                // The first page builds the adapter; later pages are appended to it.
                if (adapter == null) {
                    adapter = new NewTripDetailsMyCampersAdapter(info.getCampersList(), getActivity());
                    newtripdetails_public_listview.setAdapter(adapter);
                } else {
                    adapter.addList(info.getCampersList());
                }
            }

            @Override
            public void onFailure(String tag, String msg) {
                // Roll back the onScroll increment so the same page is asked for again on the next
                // scroll.
                if (page > 1) {
                    page--;
                }
                makeText(msg);
            }

            @Override
            public void onHttpOver() {
                loading = false;
            }
        });
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (!loading && adapter != null && page < pageTotal && firstVisibleItem + visibleItemCount >= totalItemCount) {
            page++;
            getCampers();
        }
    }
}
