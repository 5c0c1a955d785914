/*
 * Shows one route's circle posts a page at a time and opens a post's detail on tap. prepareData
 * resets to page 1 and calls getCircle, which asks the server for ten posts at the current page.
 * On success the result is merged into the shared NewTripDetailsCircleBean.hashMapdata entry that
 * the adapter reads. onScroll calls getCircle again with the next page once the last row shows,
 * and the loading and hasMore flags keep scroll events from starting overlapping or pointless
 * requests.
 */
package com.elsanix.myframe.ui.mytrip.fragments;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.lidroid.mutils.network.HttpBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.tripadapters.NewTirpDetailCircleAdapter;
import com.elsanix.myframe.beans.NewTripDetailsCircleBean;
import com.elsanix.myframe.beans.NewTripDetailsCircleContentBean;
import com.elsanix.myframe.ui.BaseFragment;
import com.elsanix.myframe.ui.mycircle.ContentDetailUI;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.List;

/**
 * 营圈: the posts of the trip's circle ("categoryId" argument, the route id), ten per page. The
 * adapter binds rows from NewTripDetailsCircleBean.hashMapdata under that id, so each page is merged
 * there; a full page means the next one is asked for when the list is scrolled to its end.
 */
public class NewTripDetailsCircleFrag extends BaseFragment implements AbsListView.OnScrollListener {

    @ViewInject(R.id.newtripdetails_public_listview)
    private ListView newtripdetails_public_listview;
    private NewTirpDetailCircleAdapter<NewTripDetailsCircleContentBean.DataBean.CircleInfoBean.NewsListBean> adapter;
    /**
     * Key under which this fragment's posts live in the shared map; it is read from the arguments
     * in loadViewLayout and must be set before setControlBasis builds the adapter with it.
     */
    private String categoryId;
    /**
     * Page number of the current or last request; onScroll moves it one ahead, and a failed
     * request rolls it back.
     */
    private int page = 1;
    /**
     * Stays false until a page comes back full, so no scroll-driven load can start before the
     * first response arrives.
     */
    private boolean hasMore;
    /**
     * True from the start of getCircle until onHttpOver; onScroll fires many times during a single
     * fling and would otherwise request the same page again and again.
     */
    private boolean loading;

    @Override
    protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        this.inflater = inflater;
        view = LayoutInflater.from(getActivity()).inflate(R.layout.newtripdetails_public_frag, container, false);
        categoryId = getArguments().getString("categoryId");
    }

    @Override
    protected void setControlBasis() {
        // The adapter is given only the id, not a list, so the setList and notifyDataSetChanged
        // calls below are how it learns of new rows.
        adapter = new NewTirpDetailCircleAdapter<>(categoryId);
        newtripdetails_public_listview.setAdapter(adapter);
        newtripdetails_public_listview.setOnScrollListener(this);
        newtripdetails_public_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NewTripDetailsCircleContentBean.DataBean.CircleInfoBean.NewsListBean bean = adapter.getItem(position);
                // The detail screen receives the post's id and its icon under the extras newsId
                // and introduceIco.
                Intent intent = new Intent(getActivity(), ContentDetailUI.class);
                intent.putExtra("newsId", bean.getNewsID());
                intent.putExtra("introduceIco", bean.getIntroduceIco());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void prepareData() {
        // A reload always restarts from the first page, which replaces the map entry instead of
        // appending to it.
        page = 1;
        getCircle();
    }

    private void getCircle() {
        loading = true;
        NetworkUtils.getNetworkUtils().getNewTripDetailsCircleDetial(categoryId, "10", String.valueOf(page), new HttpBack<String>() {
            @Override
            public void onSuccess(String t) {
                NewTripDetailsCircleContentBean.DataBean data = new Gson().fromJson(t, NewTripDetailsCircleContentBean.class).getData();
                List<NewTripDetailsCircleContentBean.DataBean.CircleInfoBean.NewsListBean> newsList = data.getCircleInfo().getNewsList();
                // A full page of ten means more may exist: 10 rows sets hasMore and 7 rows clears
                // it, which stops scroll loading; an exact multiple of ten costs one last request
                // that returns fewer rows or none.
                hasMore = newsList.size() == 10;
                // Page 1 replaces the shared entry; later pages append to its news list, which is
                // also the adapter's list.
                if (page == 1) {
                    NewTripDetailsCircleBean.hashMapdata.put(categoryId, data);
                    adapter.setList(newsList);
                } else {
                    NewTripDetailsCircleBean.hashMapdata.get(categoryId).getCircleInfo().getNewsList().addAll(newsList);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String tag, String msg) {
                // Undo the increment from onScroll so the next scroll asks for the same page
                // again; page 1 is left as it is.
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
        // The sum reaching totalItemCount means the last row is on screen; for example, 8 visible
        // rows starting at row 12 out of 20 gives 12 + 8 = 20.
        if (!loading && hasMore && firstVisibleItem + visibleItemCount >= totalItemCount) {
            page++;
            getCircle();
        }
    }
}
