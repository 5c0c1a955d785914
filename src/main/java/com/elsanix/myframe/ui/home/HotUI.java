/*
 * Shows a paged list of hot recommended posts. Tapping an item opens its detail page, or the login
 * page when application.getC() is empty. setControlBasis creates the HotUIP presenter, and
 * prepareData needs it to request page "1" and wire the adapter and RefreshLayout. The presenter
 * answers through getHotMarkPots, which replaces the list; addHotMarkPots, which appends a later
 * page; and setPagerTotal, which tells RefreshLayout how many pages exist. hotMarksBeanList is
 * what the click handler indexes, so it is always updated together with the adapter.
 */
package com.elsanix.myframe.ui.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.homeadapters.HotAdapter;
import com.elsanix.myframe.beans.homebean.HotMarkPostsBean;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.home.homeuip.HotUIP;
import com.elsanix.myframe.ui.login.LoginActivity;
import com.elsanix.myframe.ui.mycircle.ContentDetailUI;
import com.elsanix.myframe.views.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.home_hot_layout)
public class HotUI extends BaseUI implements HotUIP.HotUIface, RefreshLayout.OnLoadListener {
    @ViewInject(R.id.lv_home_hot)
    private ListView lv_home_hot;
    @ViewInject(R.id.rl_mycircle_fresh)
    private RefreshLayout rl_mycircle_fresh;
    /**
     * Presenter that fetches hot posts and reports back through the HotUIface methods below.
     */
    private HotUIP hotUIP;
    /**
     * Items currently shown. A page-1 result replaces it, and each appended page swaps in a newly
     * built list.
     */
    private List<HotMarkPostsBean.DataBean.NewsInfoBean.NewsListBean> hotMarksBeanList;
    private HotAdapter hotAdapter;
    @ViewInject(R.id.back)
    private RelativeLayout back;

    @ViewInject(R.id.iv_right)
    private ImageView iv_right;

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("热门推荐");
        rightVisible(R.drawable.search_hot);
        hotUIP = new HotUIP(this, getActivity());

    }

    @Override
    protected void prepareData() {
        hotUIP.getHomeHotDetials("1");
        hotAdapter = new HotAdapter();
        lv_home_hot.setAdapter(hotAdapter);
        rl_mycircle_fresh.setOnLoadListener(this);
        hotAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An empty value from application.getC() sends the user to login instead of the
                // detail page.
                if (TextUtils.isEmpty(application.getC())) {
                    Intent intent = new Intent(HotUI.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), ContentDetailUI.class);
                    // position indexes hotMarksBeanList, which matches the adapter because both
                    // are set in the same statements in getHotMarkPots and addHotMarkPots.
                    intent.putExtra("newsId", hotMarksBeanList.get(position).getNewsID());
                    intent.putExtra("introduceIco", hotMarksBeanList.get(position).getIntroduceIco());
                    startActivity(intent);
                }

            }
        });
    }

    @Override
    public void onLoadOver() {

    }

    @OnClick(R.id.iv_right)
    private void getSearch(View view) {

        Intent intent = new Intent(this, SearchUI.class);
        startActivity(intent);
    }

    @Override
    public void getHotMarkPots(List<HotMarkPostsBean.DataBean.NewsInfoBean.NewsListBean> hotMarkList) {
        // A null result keeps the current list, but reset() still runs, so the refresh state ends
        // either way.
        if (hotMarkList != null) {
            hotMarksBeanList = hotMarkList;
            hotAdapter.setList(hotMarksBeanList);
        }
        rl_mycircle_fresh.reset();
    }

    @Override
    public void addHotMarkPots(List<HotMarkPostsBean.DataBean.NewsInfoBean.NewsListBean> hotMarkList) {
        // Builds a new list instead of appending in place, so the adapter gets a fresh list
        // object. For example, 10 shown items plus a 10-item page gives a 20-item list.
        List<HotMarkPostsBean.DataBean.NewsInfoBean.NewsListBean> list = new ArrayList<>();
        list.addAll(hotMarksBeanList);
        list.addAll(hotMarkList);
        hotMarksBeanList = list;
        hotAdapter.setList(list);
    }

    @Override
    public void setPagerTotal(int pagerTotal) {
        rl_mycircle_fresh.setPageTotal(pagerTotal);
    }

    /**
     * Only resets RefreshLayout, ending any refresh or load in progress.
     */
    @Override
    public void getDatas() {
        rl_mycircle_fresh.reset();
    }

    @Override
    public void onLoad(int pager) {
        // pager comes from RefreshLayout and is sent as its decimal string, so 3 becomes "3".
        hotUIP.getHomeHotDetials(String.valueOf(pager));
    }

    @Override
    public void onfresh() {
        // Refresh always starts again at page "1", and its result replaces the whole list through
        // getHotMarkPots.
        hotUIP.getHomeHotDetials("1");
    }
}
