/*
 * Shows a product list under a grid of filter tags taken from the first tag group, and opens
 * TravelDetialsUI for a tapped row. onCreateView inflates the views, attaches the tag grid as a
 * list header and requests the tag groups from GuoNeiYanXueFragP. setProductTabTag builds the
 * grid, selects the first tag and loads page 1. Every product request goes through
 * StudyTourGuoNeiP, which reports back through getProductsAtgn, addProductsAtgn and setPagerTotal.
 * Grid taps, onLoad and onfresh all read the shared tabTag to decide between filtered and
 * unfiltered loading.
 */
package com.elsanix.myframe.ui.mylernen.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.homeadapters.HomeChanpinTagAdapter;
import com.elsanix.myframe.adapter.homeadapters.StudyTourGuoNeiAdapter;
import com.elsanix.myframe.beans.homebean.HomeProductTabTagBean;
import com.elsanix.myframe.beans.homebean.HomeProductsBean;
import com.elsanix.myframe.ui.home.TravelDetialsUI;
import com.elsanix.myframe.ui.home.homeuip.StudyTourGuoNeiP;
import com.elsanix.myframe.ui.mylernen.uip.GuoNeiYanXueFragP;
import com.elsanix.myframe.views.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 国内研学
 */
public class GuoNeiYanXueFrag extends Fragment implements GuoNeiYanXueFragP.GetChanPin, RefreshLayout.OnLoadListener, StudyTourGuoNeiP.StudyTourGuoNeiFace {

    private ListView mlv_chanpin;
    private GridView guonei_grid;
    private StudyTourGuoNeiAdapter adapter;
    /**
     * Holds the list from the latest page-1 result; the row click handler indexes it by position,
     * so it stays null until a page arrives.
     */
    private List<HomeProductsBean.DataBean.ProInfoBean.ProListBean> homeProductsBeanList;
    public View layout;
    private GuoNeiYanXueFragP fragP;
    private RefreshLayout rl_chanpin_refresh;
    private HomeChanpinTagAdapter tagAdapter;
    /**
     * Tags backing the grid, replaced by the chosen group in setProductTabTag; a grid position is
     * used directly as an index here.
     */
    private List<String> guoNeiTagList = new ArrayList<>();

    private StudyTourGuoNeiP studyTourGuoNeiP;
    /**
     * Filter applied to every request from getProductList; null or "" selects the unfiltered call.
     */
    private String tabTag;
    /**
     * Grows by one entry per tap, plus the 0 added in setProductTabTag, and is never cleared; its
     * size decides how cells are highlighted.
     */
    private List<Integer> intList = new ArrayList<>();
    private TextView textView;

    /**
     * 国内研学fragment
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        layout = LayoutInflater.from(getActivity()).inflate(R.layout.home_study_guonei_layout,null);
        rl_chanpin_refresh = (RefreshLayout) layout.findViewById(R.id.rl_chanpin_refresh);
        mlv_chanpin = (ListView) layout.findViewById(R.id.mlv_chanpin);
        fragP = new GuoNeiYanXueFragP(GuoNeiYanXueFrag.this,getActivity());
        // The answer is handled in setProductTabTag, which touches guonei_grid and
        // studyTourGuoNeiP; both are assigned further down, so the answer must come after this
        // method returns.
        fragP.getProductTabTag();

        initHeaderView();

        rl_chanpin_refresh.setOnLoadListener(this);

        studyTourGuoNeiP = new StudyTourGuoNeiP(this,getActivity());

        adapter = new StudyTourGuoNeiAdapter();
        mlv_chanpin.setAdapter(adapter);

        adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), TravelDetialsUI.class);
                intent.putExtra("getProID",homeProductsBeanList.get(position).getProID());
                startActivity(intent);
            }
        });
        adapter.setActivity(getActivity());
        return layout;
    }


    private void initHeaderView() {

        // attachToRoot is false so the header takes layout params from the list without being
        // added to it yet; addHeaderView attaches it below.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.guonei_yanxue_head,mlv_chanpin,false);
        guonei_grid = (GridView) headerView.findViewById(R.id.home_chanpin_grid);
        guonei_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // With an empty tag adapter the tap clears tabTag, so page 1 and later pages load
                // unfiltered.
                List<String> list = tagAdapter.getList();
                String tagstr = "";
                if (null != list && list.size() > 0){
                    tagstr = guoNeiTagList.get(position);
                }
                tabTag = tagstr;
                studyTourGuoNeiP.getProductListsByCity("1",tabTag);

                // For four tags and a record of [0], a tap on 3 gives [0,3] and the last branch
                // resets 0 and marks 3. Two more taps bring the size to 4, matching the tag count,
                // and all four cells are visited. Any further tap exceeds that and falls back to
                // walking the record.
                intList.add(position);
                final int size = intList.size();
                // Size 1 here means no earlier entry existed, which happens only if
                // setProductTabTag had not yet run.
                if (size == 1){
                    textView = (TextView) view.findViewWithTag("textview"+position).findViewById(R.id.chanpin_tab_name);
                    textView.setBackgroundResource(R.drawable.sifang_danhuise_diancheng);
                    textView.setTextColor(getResources().getColor(R.color.main_color));
                }else if (size == list.size()){
                    for (int i =0;i<list.size();i++){
                        if (i == position){
                            textView = (TextView) view.findViewWithTag("textview"+position).findViewById(R.id.chanpin_tab_name);
                            textView.setBackgroundResource(R.drawable.sifang_danhuise_diancheng);
                            textView.setTextColor(getResources().getColor(R.color.main_color));
                        }else {
                            // Non-tapped cells are looked up in the whole grid by the "textview"+i
                            // tag; the tapped one is looked up in the clicked cell.
                            textView = (TextView) guonei_grid.findViewWithTag("textview"+i).findViewById(R.id.chanpin_tab_name);
                            textView.setBackgroundResource(R.drawable.sifang_danhuise);
                            textView.setTextColor(getResources().getColor(com.chinaums.pppay.R.color.black));
                        }
                    }
                }else {
                    // Repeated positions in the record are simply processed again; only the tapped
                    // position keeps the highlight.
                    for (Integer integer : intList) {
                        if (integer == position){
                            textView = (TextView) view.findViewWithTag("textview"+position).findViewById(R.id.chanpin_tab_name);
                            textView.setBackgroundResource(R.drawable.sifang_danhuise_diancheng);
                            textView.setTextColor(getResources().getColor(R.color.main_color));
                        }else {
                            textView = (TextView) guonei_grid.findViewWithTag("textview"+integer).findViewById(R.id.chanpin_tab_name);
                            textView.setBackgroundResource(R.drawable.sifang_danhuise);
                            textView.setTextColor(getResources().getColor(com.chinaums.pppay.R.color.black));
                        }
                    }
                }
            }
        });
        mlv_chanpin.addHeaderView(headerView);
    }

    /**
     * Requires onCreateView to have assigned guonei_grid and studyTourGuoNeiP, since both are used
     * here.
     */
    @Override
    public void setProductTabTag(HomeProductTabTagBean.DataBean dataBean) {

        List<String> topBarlist1 = dataBean.getTopBarlist1();
        List<List<String>> topBarlist2 = dataBean.getTopBarlist2();

        // The switch matches only index 0, so the first group of topBarlist2 is used whenever
        // topBarlist1 is non-empty; a null or empty topBarlist1 keeps the current guoNeiTagList.
        if (null != topBarlist1 && topBarlist1.size() != 0){
            for (int i =0;i<topBarlist1.size();i++){
                switch (i){
                    case 0:
                        guoNeiTagList = topBarlist2.get(i);
                        break;

                }
            }
        }
        tagAdapter = new HomeChanpinTagAdapter(guoNeiTagList, getActivity());
        guonei_grid.setAdapter(tagAdapter);
        // The first tag becomes the initial filter and cell 0 is recorded as highlighted. An empty
        // list leaves no filter.
        tabTag = guoNeiTagList.isEmpty() ? "" : guoNeiTagList.get(0);
        intList.add(0);
        getProductList("1");
    }

    @Override
    public void getProductsAtgn(List<HomeProductsBean.DataBean.ProInfoBean.ProListBean> proListBeen) {
        // A null result keeps the earlier rows and lookup list, yet the refresh layout is reset in
        // both cases.
        if (proListBeen != null){
            homeProductsBeanList = proListBeen;
            adapter.setList(proListBeen);
        }
        rl_chanpin_refresh.reset();
    }

    /**
     * Appends a further page to the rows already in the adapter.
     */
    @Override
    public void addProductsAtgn(List<HomeProductsBean.DataBean.ProInfoBean.ProListBean> proList) {
        adapter.addList(proList);
    }

    /**
     * Forwards the total page count that arrived with a result to the refresh layout.
     */
    @Override
    public void setPagerTotal(int pageTotal) {
        rl_chanpin_refresh.setPageTotal(pageTotal);
    }

    @Override
    public void getDatas() {
        rl_chanpin_refresh.reset();
    }

    /**
     * Loads the requested page under whatever tag is current, so paging continues within the
     * selected filter.
     */
    @Override
    public void onLoad(int page) {
        getProductList(page+"");
    }

    /**
     * Refreshing reloads page 1 with the current tag rather than clearing the filter.
     */
    @Override
    public void onfresh() {
        getProductList("1");
    }

    /**
     * For example, tabTag null with page "2" calls getProductLists("2"), while a tag such as the
     * first grid entry calls getProductListsByCity("2", tag).
     */
    private void getProductList(String page){
        if(tabTag==null||tabTag.equals("")){
            studyTourGuoNeiP.getProductLists(page);
        }else{
            studyTourGuoNeiP.getProductListsByCity(page,tabTag);
        }
    }
}
