/*
 * Shows a paged list of products fetched by its presenter with category flag "0", inside a refresh
 * layout that drives pull-to-refresh and load-more. On resume and on refresh page "1" is
 * requested, and that response replaces the adapter's rows; pages loaded later are appended. For
 * each response the presenter reports the page total before the list, and it signals the end of
 * the request, which resets the layout. Tapping a row opens the detail screen for that row's
 * product.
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
import com.elsanix.myframe.adapter.homeadapters.DomesticResearchAdapter;
import com.elsanix.myframe.beans.homebean.HomeProductsBean;
import com.elsanix.myframe.ui.home.TravelDetialsUI;
import com.elsanix.myframe.views.RefreshLayout;

import java.util.List;

/*
 * 国内研学frag
 */
public class DomesticResearchFrag extends Fragment implements DomesticResearchFragP.DomesticResearchFragface,RefreshLayout.OnLoadListener{

private DomesticResearchFragP domesticResearchFragP;
     private MyListView lv_home_hot_research;
    private DomesticResearchAdapter domesticResearchAdapter;
    /**
     * Holds the latest first-page list, which row taps index by position; appended pages go only
     * to the adapter and are not added here.
     */
    private List<HomeProductsBean.DataBean.ProInfoBean.ProListBean> homeProductsBeanList;
    private RefreshLayout rl_mycircle_fresh;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.frag_home_study_research,null);
        lv_home_hot_research = (MyListView) view.findViewById(R.id.lv_home_hot_research);
        rl_mycircle_fresh = (RefreshLayout)view.findViewById( R.id.rl_mycircle_fresh);
        // The layout calls back onLoad and onfresh, which turn into page requests.
        rl_mycircle_fresh.setOnLoadListener(this);

        // Created here, before onResume uses it to request the first page.
        domesticResearchFragP = new DomesticResearchFragP(this,getActivity());

        domesticResearchAdapter = new DomesticResearchAdapter();
        lv_home_hot_research.setAdapter(domesticResearchAdapter);
        domesticResearchAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), TravelDetialsUI.class);
                // Sends the tapped row's product ID under the extra key "getProID".
                intent.putExtra("getProID", homeProductsBeanList.get(position).getProID());
                startActivity(intent);
            }
        });

        return view;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume requests page "1", so coming back to this screen reloads the list from the
        // start.
        domesticResearchFragP.getProductLists("1");
    }

    @Override
    public void getProductsAtgn(List<HomeProductsBean.DataBean.ProInfoBean.ProListBean> homeProductsBeanList) {
        // A null list keeps the rows already shown, but the layout is still reset.
        if(homeProductsBeanList!=null){
        this.homeProductsBeanList = homeProductsBeanList;
        domesticResearchAdapter.setList(homeProductsBeanList);}

        rl_mycircle_fresh.reset();
    }

    @Override
    public void addProductsAtgn(List<HomeProductsBean.DataBean.ProInfoBean.ProListBean> homeProductsBeanLists) {

        // Appends a later page after the rows already in the adapter.
        domesticResearchAdapter.addList(homeProductsBeanLists);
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
        // The page number from the layout is sent as text; onLoad(3) requests "3", which the
        // presenter appends rather than replaces.
        domesticResearchFragP.getProductLists(String.valueOf(pager));
     }

    @Override
    public void onfresh() {
        // Page "1" makes the presenter call getProductsAtgn, which replaces the list.
        domesticResearchFragP.getProductLists("1");

    }
}
