/*
 * Search screen with two layouts: an idle one (history and hot words) and a results one. The type
 * picker sets getTypeSearch, and typing or tapping search calls SearchUIP, which reads the key and
 * type back through getKey and getType. SearchUIP answers through getSearchCommpleteList,
 * addSearchCommpleteList, getDatas and getHotSearchList. Each search adds its key to a history
 * list that is saved as JSON in application storage and restored when the screen starts. Tapping a
 * result opens a detail screen chosen by that item's type code.
 */
package com.elsanix.myframe.ui.home;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.lidroid.mutils.adapter.OnItemGridClickListener;
import com.lidroid.mutils.views.MyListView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.homeadapters.SearchCommpleteAdapter;
import com.elsanix.myframe.adapter.homeadapters.SearchGridAdapter;
import com.elsanix.myframe.adapter.homeadapters.SearchLvAdapter;
import com.elsanix.myframe.beans.HomeSearchBean;
import com.elsanix.myframe.beans.homebean.HotSearchBean;
import com.elsanix.myframe.beans.homebean.SearchBean;
import com.elsanix.myframe.pop.PopServiceType;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.home.homeuip.SearchUIP;
import com.elsanix.myframe.ui.mycircle.CircleDetailUI;
import com.elsanix.myframe.ui.mycircle.ContentDetailUI;

import java.util.ArrayList;
import java.util.List;

/**
 * 内容：搜索UI
 */
@ContentView(R.layout.searchui)
public class SearchUI extends BaseUI implements SearchUIP.SearchUIface, SwipeRefreshLayout.OnRefreshListener {
    @ViewInject(R.id.home_search)
    private EditText home_search;//搜索框
    @ViewInject(R.id.tv_style)
    private TextView tv_style;//查找类别

    @ViewInject(R.id.ll_search_lishi)
    private LinearLayout ll_search_lishi;//隐藏和显示历史
    @ViewInject(R.id.lv_home_search)
    private MyListView lv_home_search;//显示搜索历史的ListView
    @ViewInject(R.id.tv_delete_Write)
    private TextView tv_delete_Write;//删除搜索历史

    @ViewInject(R.id.ll_search_commplete)
    private LinearLayout ll_search_commplete;//隐藏和显示完成信息

    @ViewInject(R.id.ll_search_NoComlpete)
    private LinearLayout ll_search_NoComlpete;//隐藏和显示未完成的控件

    @ViewInject(R.id.tv_search_nums)
    private TextView tv_search_nums;//显示搜索个数
    @ViewInject(R.id.mlv_search)
    private MyListView mlv_search;//显示搜索结果
    @ViewInject(R.id.rl_mycircle_fresh)
    private SwipeRefreshLayout rl_mycircle_fresh;//下拉刷新

    @ViewInject(R.id.ll_search_complete)
    private LinearLayout ll_search_complete;//隐藏和显示 完成后产品 帖子 圈子

    @ViewInject(R.id.gv_home_search)
    private MyListView gv_home_search;//显示搜索热词的Gridview

    @ViewInject(R.id.tv_search_Cancel)
    private TextView tv_search_Cancel;//取消和搜索 的切换

    /**
     * Search type code sent to the presenter: "1" product (the default, matching picker entry 0),
     * "0" post, "3" circle. Result clicks use the same codes to pick a detail screen.
     */
    private String getTypeSearch="1";//使用的类别

    /**
     * The order matters: getcomlete maps picker positions 0, 1, 2 to these entries and to the
     * codes "1", "0", "3".
     */
    private String[] sear = {"产品", "帖子", "圈子"};//搜索的几种

    private SearchUIP searchUIP;
    private SearchLvAdapter searchLvAdapter;//搜索历史的Adapter
    private List<SearchBean> searchList;//搜索历史

    private SearchCommpleteAdapter searchCommpleteAdapter;//搜索结果的Adapter
    private List<HomeSearchBean.DataBean.RecommendInfoBean.RecommendLIstBean> homeSearchList;//主页搜索信息

    private SearchGridAdapter searchGridAdapter;//热点搜索的Adapter
    private List<HotSearchBean> hotSearchBeanList;//主页热点搜索信息

    /**
     * Length of the last non-empty key; the text watcher compares against it so that a search runs
     * on its own only when the text grows.
     */
    private int editLength;//保存EditText当前长度

    @Override
    protected void back() {
        finish();
    }


    @Override
    protected void setControlBasis() {
        // Starts empty and is replaced by stored history in prepareData. clearSearch sets it to
        // null, and searchResultByKey creates a new list when it finds null.
        searchList=new ArrayList<>();
        editLength=0;
        searchUIP=new SearchUIP(this,getActivity());

    }

    @Override
    protected void prepareData() {
        // Asks for hot words; the reply arrives in getHotSearchList.
        searchUIP.getHotSearchs();
        rl_mycircle_fresh.setOnRefreshListener(this);

        searchLvAdapter=new SearchLvAdapter();
        searchCommpleteAdapter=new SearchCommpleteAdapter();

        mlv_search.setAdapter(searchCommpleteAdapter);
        searchCommpleteAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Routes by the clicked item's own type code, not by the current picker choice.
                // "0" opens post detail, "1" opens product detail, "3" opens circle detail, and
                // any other code does nothing.
                if ("0".equals(homeSearchList.get(position).getTypeSearch())){
                    Intent intent = new Intent(SearchUI.this, ContentDetailUI.class);
                    intent.putExtra("newsId", homeSearchList.get(position).getId());
                    intent.putExtra("introduceIco",homeSearchList.get(position).getHeadImg());
                    startActivity(intent);
                }else if ("1".equals(homeSearchList.get(position).getTypeSearch())){
                    Intent intent = new Intent(SearchUI.this, TravelDetialsUI.class);
                    intent.putExtra("getProID", homeSearchList.get(position).getId());
                    startActivity(intent);
                }else if ("3".equals(homeSearchList.get(position).getTypeSearch())){
                    Intent intent = new Intent(SearchUI.this, CircleDetailUI.class);
                    intent.putExtra("circleId", homeSearchList.get(position).getId());
                    startActivity(intent);
                }
            }
        });
        searchGridAdapter=new SearchGridAdapter(5);
        gv_home_search.setAdapter(searchGridAdapter);
        /**
         * 热文搜索
         */
        searchGridAdapter.setOnItemGridClickListener(new OnItemGridClickListener() {
            @Override
            public void OnItemClick(Object object, int position) {
                // setText fires the text watcher, so a hot word longer than the current text
                // starts a search. For example, an empty box (editLength 0) plus tapping "abc"
                // (length 3) calls searchResultByKey(false).
                home_search.setText(hotSearchBeanList.get(position).getHotKey());
                // setText leaves the cursor at the start, so it is moved to the end.
                setEditTextSelection();
                // Marks the tapped word as selected, and the refresh redraws the grid with it.
                searchGridAdapter.setSeclection(position);
                searchGridAdapter.notifyDataSetChanged();
            }
        });
        String str = application.getSearchList();
        /**
         *  lv_home_search 搜索历史
         */
        if (!TextUtils.isEmpty(str)) {

            // Stored history is a JSON array of SearchBean. The parsed list replaces the empty
            // one, so later searches append to the same list the adapter shows.
            searchList = JSONArray.parseArray(str, SearchBean.class);
            searchLvAdapter.setList(searchList);
            lv_home_search.setAdapter(searchLvAdapter);
            searchLvAdapter.notifyDataSetChanged();
            ll_search_lishi.setVisibility(View.VISIBLE);
            tv_delete_Write.setVisibility(View.VISIBLE);
            /**
             * 历史纪录的点击
             */
            searchLvAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // As with hot words, filling the box here goes through the text watcher and
                    // can start a search.
                    home_search.setText(searchList.get(position).getSearchName());
                    setEditTextSelection();
                }
            });

        } else {
            ll_search_lishi.setVisibility(View.GONE);
            tv_delete_Write.setVisibility(View.GONE);
        }
        /**
         *   Edittext的变化
         */
        home_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Cleared text: reset the growth counter, switch back to the idle layout, and make
                // the button close the screen.
                if (TextUtils.isEmpty(s)) {
                    editLength = 0;
                    tv_search_Cancel.setText("取消");
                    ll_search_commplete.setVisibility(View.GONE);
                    ll_search_NoComlpete.setVisibility(View.VISIBLE);
                    tv_search_Cancel.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                } else {
                    // A search runs on its own only when the text grows. For example, "ab" to
                    // "abc" searches, but "abc" to "ab" does not. The empty branch resets
                    // editLength, so after clearing a key, auto-search starts again from the
                    // first character.
                    if (editLength < s.length()) {
                        searchResultByKey(false);
                    }
                    editLength = s.length();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                // The text was empty before this edit, so the idle layout and the close action are
                // set up again.
                if (TextUtils.isEmpty(s)) {
                    tv_search_Cancel.setText("取消");
                    ll_search_commplete.setVisibility(View.GONE);
                    ll_search_NoComlpete.setVisibility(View.VISIBLE);
                    tv_search_Cancel.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text turns the button into a search button, which searches with
                // state true, while typing searches with state false.
                if (!TextUtils.isEmpty(s)) {
                    tv_search_Cancel.setText("搜索");
                    tv_search_Cancel.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            searchResultByKey(true);
                        }
                    });
                }

            }
        });
    }


    @Override
    public void onLoadOver() {

    }


    /**
     * 搜索完成的监听回调
     */
    @Override
    public void getDatas() {
        // Search finished: stop the pull-to-refresh spinner.
        rl_mycircle_fresh.setRefreshing(false);
    }
    /**
     * 搜索热文的监听回调
     */
    @Override
    public void getHotSearchList(List<HotSearchBean> hotSearchBeanList) {
        // A null list keeps the previous hot words; the spinner is stopped either way.
        if (hotSearchBeanList != null) {
            this.hotSearchBeanList = hotSearchBeanList;
            searchGridAdapter.setList(hotSearchBeanList);
        }
        rl_mycircle_fresh.setRefreshing(false);
    }

    @Override
    public String getKey() {
        // Trimmed, so "  ab " is searched and stored in history as "ab".
        return home_search.getText().toString().trim();
    }

    @Override
    public String getType() {
        return getTypeSearch;
    }

    @Override
    public void getSearchCommpleteList(List<HomeSearchBean.DataBean.RecommendInfoBean.RecommendLIstBean> homeSearchBeen) {
        // A null list leaves the previous results and count in place.
        if (homeSearchBeen!=null)

        {
            this.homeSearchList=homeSearchBeen;
            searchCommpleteAdapter.setList(homeSearchBeen);
            // The count is the size of this list only. For example, 8 items gives "共找到8个相关内容", and
            // rows added later through addSearchCommpleteList do not change it.
            tv_search_nums.setText("共找到"+homeSearchBeen.size()+"个相关内容");
        }
        rl_mycircle_fresh.setRefreshing(false);

    }

    @Override
    public void addSearchCommpleteList(List<HomeSearchBean.DataBean.RecommendInfoBean.RecommendLIstBean> homeSearchLists) {
        searchCommpleteAdapter.addList(homeSearchLists);
    }

    @Override
    public void setPagerTotal(int pagerTotal) {

    }

    /**
     * 删除历史搜索
     * @param view
     */
    @OnClick(R.id.tv_delete_Write)
    private void clearSearch(View view) {
        // Storing an empty string makes prepareData treat history as absent the next time the
        // screen opens.
        ll_search_lishi.setVisibility(View.GONE);
        tv_delete_Write.setVisibility(View.GONE);
        application.setSearchList("");
        searchList = null;
        searchLvAdapter.setList(searchList);
        searchLvAdapter.notifyDataSetChanged();
    }

    /**
     * 取消，关闭界面
     * @param view
     */
    @OnClick(R.id.tv_search_Cancel)
    private void getCancel(View view) {
        finish();
    }

    /**
     * 弹出列表 选择搜索类别
     * @param view
     */
    @OnClick(R.id.ll_mycircle_top_search)
    private void getcomlete(final View view) {
        // The entries are cleared and refilled each time the popup opens, so repeated opens do not
        // duplicate them.
        final PopServiceType typeSearch = new PopServiceType(view, getActivity());
        typeSearch.list.clear();
        for (int i = 0; i < sear.length; i++) {
            SearchBean searchBean = new SearchBean();
            searchBean.setSearchName(sear[i]);
            typeSearch.list.add(searchBean);
        }

        typeSearch.setOnItemtClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                tv_style.setText(typeSearch.list.get(position).getSearchName());
                // Position to code: 0 → "1", 1 → "0", 2 → "3", with a hint to match. Changing the
                // type does not re-run the current search.
                if (position==1){
                    getTypeSearch="0";
                    home_search.setHint(getResources().getString(R.string.search_edit_tiezi_hint));
                }else if (position==0){
                    getTypeSearch="1";
                    home_search.setHint(getResources().getString(R.string.search_edit_pro_hint));
                }else if (position==2){
                    getTypeSearch="3";
                    home_search.setHint(getResources().getString(R.string.search_edit_cricle_hint));
                }
                typeSearch.dismiss();
            }
        });
        typeSearch.showAsDropDown();
    }

    /**
     * 让光标始终保持在EditText末尾
     */
    private void setEditTextSelection() {
        Editable text = home_search.getText();
        // The cursor can only be moved on a Spannable, which the cast needs.
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
    }

    /**
     * 收索关键字 然后改变布局
     */
    private void searchResultByKey(boolean state) {
        // The request is sent even when the key is empty; the check below guards only the history
        // update.
        searchUIP.getHomeSearch("1",state);// 请求数据
        // Switches to the results layout right away, before any reply arrives.
        ll_search_commplete.setVisibility(View.VISIBLE);
        ll_search_NoComlpete.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(home_search.getText().toString().trim())) {// 不为空
            if (searchList == null)// 为空需要保存
            {
                searchList = new ArrayList<SearchBean>();
            }
            SearchBean info = new SearchBean();
            info.setSearchName(home_search.getText().toString().trim());
            // Exact match on the trimmed key, so a repeat search does not add a duplicate and
            // keeps its old position. Because every growing keystroke searches, typing "abc"
            // stores "a", "ab" and "abc".
            boolean bl = false;// 记录是否已经存在相同的记录
            for (int i = 0; i < searchList.size(); i++) {
                if (searchList.get(i).getSearchName().equals(home_search.getText().toString().trim())) {
                    bl = true;
                }
            }

            if (!bl) {
                searchList.add(info);
                searchLvAdapter.notifyDataSetChanged();
            }

            // The whole history is saved after every non-empty search, even when no entry was
            // added.
            String str = JSON.toJSONString(searchList);
            application.setSearchList(str);
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh repeats the search with the same arguments as the search button.
        searchUIP.getHomeSearch("1",true);// 请求数据
    }
}
