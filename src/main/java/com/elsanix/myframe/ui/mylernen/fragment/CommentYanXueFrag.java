/*
 * Shows one tab's product list: a header grid of category tags above a paged list, where
 * RefreshLayout drives refresh and load-more. On creation it asks GuoNeiYanXueFragP for tag rows,
 * and the answer arrives in setProductTabTag, which takes this tab's row, picks the first tag and
 * loads page 1. getProductList routes every request through CommentStudyP according to the tag and
 * tab index. Results come back through getProductsAtgn, which replaces the list, or
 * addProductsAtgn, which appends to it. Tapping a product opens TravelDetialsUI with its ID, and
 * tapping a tag reloads page 1 filtered by that tag.
 */
package com.elsanix.myframe.ui.mylernen.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.elsanix.myframe.ui.mylernen.uip.CommentStudyP;
import com.elsanix.myframe.ui.mylernen.uip.GuoNeiYanXueFragP;
import com.elsanix.myframe.views.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 研学产品列表
 */

public class CommentYanXueFrag extends Fragment implements CommentStudyP.StudyTourGuoNeiFace, GuoNeiYanXueFragP.GetChanPin, RefreshLayout.OnLoadListener {
    public View layout;

    /**
     * Tab index from the "postion" argument. It selects the tag row, goes into each query as a
     * string, and the value 2 selects the query without an index.
     */
    private int postion;

    private RefreshLayout rl_chanpin_refresh;

    private ListView mlv_chanpin;

    private TextView textView;

    private GridView guonei_grid;

    private List<String> guoNeiTagList = new ArrayList<>();

    /**
     * Current tag filter; null or empty means getProductList queries without a tag.
     */
    private String tabTag;

    private GuoNeiYanXueFragP fragP;

    private StudyTourGuoNeiAdapter adapter;

    private HomeChanpinTagAdapter tagAdapter;

    /**
     * The list last given to getProductsAtgn; item clicks look up the product ID here by position.
     */
    private List<HomeProductsBean.DataBean.ProInfoBean.ProListBean> homeProductsBeanList;

    private CommentStudyP commentStudyP;

    /**
     * Grid positions tapped so far, starting with 0 from setProductTabTag; its size picks the
     * highlight branch in the grid click handler.
     */
    private List<Integer> intList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        layout = LayoutInflater.from(getActivity()).inflate(R.layout.home_study_guonei_layout, null);
        rl_chanpin_refresh = (RefreshLayout) layout.findViewById(R.id.rl_chanpin_refresh);

        mlv_chanpin = (ListView) layout.findViewById(R.id.mlv_chanpin);
        postion = getArguments().getInt("postion");
        // setProductTabTag reads guonei_grid and, through getProductList, uses commentStudyP, and
        // both are set later in this method.
        fragP = new GuoNeiYanXueFragP(this, getActivity());
        fragP.getProductTabTag();
        initHeaderView();

        rl_chanpin_refresh.setOnLoadListener(this);

        commentStudyP = new CommentStudyP(this, getActivity());
        adapter = new StudyTourGuoNeiAdapter();
        mlv_chanpin.setAdapter(adapter);
        adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), TravelDetialsUI.class);
                intent.putExtra("getProID", homeProductsBeanList.get(position).getProID());
                startActivity(intent);
            }
        });
        adapter.setActivity(getActivity());
        return layout;
    }

    private void initHeaderView() {
        // Inflated against mlv_chanpin with attach false so it gets list layout params, then added
        // as a list header at the end.
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.guonei_yanxue_head, mlv_chanpin, false);
        guonei_grid = (GridView) inflate.findViewById(R.id.home_chanpin_grid);
        guonei_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                List<String> list = tagAdapter.getList();
                // The tag stays empty when the adapter's list is empty; otherwise it is read from
                // guoNeiTagList at the tapped index.
                String tag = "";
                if (list != null && list.size() > 0) {
                    tag = guoNeiTagList.get(i);
                }
                tabTag = tag;
                commentStudyP.getProductListsByCity("1", tabTag, postion + "");
                intList.add(i);
                // A size of 1 highlights only the tapped cell. When the tap count equals the tag
                // count, every cell is redrawn, with the tapped one highlighted and the rest
                // plain. Otherwise only recorded positions are redrawn. Example: 4 tags, intList
                // [0], tapping 2 gives [0, 2], so cell 0 is reset and cell 2 highlighted.
                if (intList.size() == 1) {
                    // The tapped cell is searched from the clicked item view; other cells are
                    // searched from the whole grid by their "textview"+position tag.
                    textView = (TextView) view.findViewWithTag("textview" + i).findViewById(R.id.chanpin_tab_name);
                    textView.setBackgroundResource(R.drawable.sifang_danhuise_diancheng);
                    textView.setTextColor(getResources().getColor(R.color.main_color));
                } else if (intList.size() == list.size()) {
                    for (int x = 0; x < list.size(); x++) {
                        if (x == i) {
                            textView = (TextView) view.findViewWithTag("textview" + i).findViewById(R.id.chanpin_tab_name);
                            textView.setBackgroundResource(R.drawable.sifang_danhuise_diancheng);
                            textView.setTextColor(getResources().getColor(R.color.main_color));
                        } else {
                            textView = (TextView) guonei_grid.findViewWithTag("textview" + x).findViewById(R.id.chanpin_tab_name);
                            textView.setBackgroundResource(R.drawable.sifang_danhuise);
                            textView.setTextColor(getResources().getColor(com.chinaums.pppay.R.color.black));
                        }
                    }
                } else {
                    for (Integer integer : intList) {
                        if (integer == i) {
                            textView = (TextView) view.findViewWithTag("textview" + i).findViewById(R.id.chanpin_tab_name);
                            textView.setBackgroundResource(R.drawable.sifang_danhuise_diancheng);
                            textView.setTextColor(getResources().getColor(R.color.main_color));
                        } else {
                            textView = (TextView) guonei_grid.findViewWithTag("textview" + integer).findViewById(R.id.chanpin_tab_name);
                            textView.setBackgroundResource(R.drawable.sifang_danhuise);
                            textView.setTextColor(getResources().getColor(com.chinaums.pppay.R.color.black));
                        }
                    }

                }
            }
        });

        mlv_chanpin.addHeaderView(inflate);
    }

    @Override
    public void setProductTabTag(HomeProductTabTagBean.DataBean data) {
        // topBarlist2 holds one tag row per tab, and this fragment takes the row at postion; only
        // topBarlist1 being non-empty is checked first.
        List<String> topBarlist1 = data.getTopBarlist1();
        List<List<String>> topBarlist2 = data.getTopBarlist2();
        if (topBarlist1 != null && topBarlist1.size() != 0) {
            guoNeiTagList = topBarlist2.get(postion);

            tabTag = guoNeiTagList.isEmpty() ? "" : guoNeiTagList.get(0);
            // If the first tag is 敬请期待, the filter is cleared and the grid gets no adapter.
            if ("敬请期待".equals(tabTag)) {
                tabTag = "";
            } else {
                tagAdapter = new HomeChanpinTagAdapter(guoNeiTagList, getActivity());
                guonei_grid.setAdapter(tagAdapter);
            }

        }
        // Records position 0 as already selected, matching tabTag being the first tag.
        intList.add(0);

        getProductList("1");
    }

    @Override
    public void getProductsAtgn(List<HomeProductsBean.DataBean.ProInfoBean.ProListBean> homeProductsBeanList) {
        // A null list keeps the previous data, and reset runs either way to end the refresh state.
        if (homeProductsBeanList != null) {
            this.homeProductsBeanList = homeProductsBeanList;
            adapter.setList(homeProductsBeanList);
        }
        rl_chanpin_refresh.reset();
    }

    @Override
    public void addProductsAtgn(List<HomeProductsBean.DataBean.ProInfoBean.ProListBean> homeProductsBeanList) {
        // Load-more pages are appended to the adapter.
        adapter.addList(homeProductsBeanList);
    }

    @Override
    public void setPagerTotal(int pagerTotal) {
        rl_chanpin_refresh.setPageTotal(pagerTotal);
    }


    @Override
    public void getDatas() {
        rl_chanpin_refresh.reset();
    }

    @Override
    public void onLoad(int pager) {
        getProductList(pager + "");
    }

    @Override
    public void onfresh() {
        getProductList("1");
    }

    /**
     * Without a tag, tab 2 calls the query without an index and other tabs pass their index; with
     * a tag, the city query gets page, tag and index. Example: tab 0, empty tag, page 3 calls
     * getProductLists("3", "0").
     */
    private void getProductList(String pager) {
        if (tabTag == null || tabTag.equals("")) {
            if (postion == 2) {
                commentStudyP.getProductLists(pager);
            } else {
                commentStudyP.getProductLists(pager, postion + "");
            }
        } else {
            commentStudyP.getProductListsByCity(pager, tabTag, postion + "");
        }
    }
}
