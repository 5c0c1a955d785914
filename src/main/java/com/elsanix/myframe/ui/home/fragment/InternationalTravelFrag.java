/*
 * Shows a paged list of products fetched by its presenter with category flag "1", inside a refresh
 * layout that drives pull-to-refresh and load-more. Page "1" is requested on every resume and on
 * refresh, and that response replaces the adapter's rows; later pages are appended. The presenter
 * reports the page total before each list and signals when the request ends, which resets the
 * layout. Tapping a row starts the detail screen with that row's product ID.
 */
package com.elsanix.myframe.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.lidroid.mutils.views.MyListView;
import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.homeadapters.InternationalTravelAdapter;
import com.elsanix.myframe.beans.homebean.HomeProductsBean;
import com.elsanix.myframe.ui.home.TravelDetialsUI;
import com.elsanix.myframe.views.RefreshLayout;

import java.util.List;

/**
 * 国际旅游Frag
 */
public class InternationalTravelFrag extends Fragment implements InternationalTravelFragP.InternationalTravelFragface,RefreshLayout.OnLoadListener {

    private MyListView lv_home_hot_travel;
    /**
     * The latest first-page list, used to find the tapped row's product ID by position; appended
     * pages are added only to the adapter.
     */
    private List<HomeProductsBean.DataBean.ProInfoBean.ProListBean> productsBeanList;
    private InternationalTravelAdapter internationalTravelAdapter;
    private InternationalTravelFragP internationalTravelFragP;
    private RefreshLayout rl_mycircle_fresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.frag_home_study_trave, null);

        lv_home_hot_travel = (MyListView) view.findViewById(R.id.lv_home_hot_travel);
        rl_mycircle_fresh = (RefreshLayout)view.findViewById( R.id.rl_mycircle_fresh);
        // The layout's onLoad and onfresh callbacks become page requests.
        rl_mycircle_fresh.setOnLoadListener(this);

        // Built here, before onResume needs it.
        internationalTravelFragP = new InternationalTravelFragP(this, getActivity());

        internationalTravelAdapter = new InternationalTravelAdapter();
        lv_home_hot_travel.setAdapter(internationalTravelAdapter);

        internationalTravelAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), TravelDetialsUI.class);
                // The product ID goes under the extra key "getProID".
                intent.putExtra("getProID", productsBeanList.get(position).getProID());
                startActivity(intent);
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page "1" each time the fragment resumes.
        internationalTravelFragP.getProductLists("1");
    }

    @Override
    public void getProductsAtgn(List<HomeProductsBean.DataBean.ProInfoBean.ProListBean> homeProductsBeanList) {
        // Replaces both the stored list and the adapter rows with page one, with no null check
        // before the assignment.
        productsBeanList = homeProductsBeanList;
        internationalTravelAdapter.setList(productsBeanList);
        rl_mycircle_fresh.reset();
     }

    @Override
    public void addProductsAtgn(List<HomeProductsBean.DataBean.ProInfoBean.ProListBean> homeProductsBeanLists) {
        // Adds a later page after the existing rows.
        internationalTravelAdapter.addList(homeProductsBeanLists);
     }

    @Override
    public void setPagerTotal(int pagerTotal) {
        rl_mycircle_fresh.setPageTotal(pagerTotal);
     }

    @Override
    public void getDatas() {
        // Called from the presenter's request-over callback.
        rl_mycircle_fresh.reset();
    }

    @Override
    public void onLoad(int pager) {
        // The layout's page number is sent as text; for example, 2 becomes "2", which the
        // presenter appends.
        internationalTravelFragP.getProductLists(String.valueOf(pager));
    }

    @Override
    public void onfresh() {
        // Page "1" routes to getProductsAtgn, so a refresh replaces the list.
        internationalTravelFragP.getProductLists("1");
     }
}
