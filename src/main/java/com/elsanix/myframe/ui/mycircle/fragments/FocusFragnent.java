/*
 * Builds the focus screen from three lists delivered by FocusUIP: a grid of followed circles, a
 * list of recommended circles and a list of recommended news. The presenter is asked for data when
 * the view is created and again on every resume. Each setter builds a new adapter and click
 * listener for its list. The grid wraps the followed circles in a "我的营圈" entry at the front and a
 * "更多" entry. The fragment's own onItemClick maps grid positions to the circle picker, the full
 * followed list or one circle's detail screen.
 */
package com.elsanix.myframe.ui.mycircle.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.lidroid.mutils.views.MyGridView;
import com.lidroid.mutils.views.MyListView;
import com.elsanix.matilda.R;
import com.elsanix.myframe.MyApplication;
import com.elsanix.myframe.adapter.mycircleadapters.FocusListAdapter;
import com.elsanix.myframe.adapter.mycircleadapters.MyCircleFocusHeadAdapter;
import com.elsanix.myframe.adapter.mycircleadapters.RecommendContentAdapter;
import com.elsanix.myframe.beans.mycieclebean.FocusBean;
import com.elsanix.myframe.ui.mycircle.CircleDetailUI;
import com.elsanix.myframe.ui.mycircle.ContentDetailUI;
import com.elsanix.myframe.ui.mycircle.MyFocusCircleUI;
import com.elsanix.myframe.ui.mycircle.SelectMyCircleUI;
import com.elsanix.myframe.ui.mycircle.uip.FocusUIP;

import java.util.List;

public class FocusFragnent extends Fragment implements FocusUIP.FocusUIface, AdapterView.OnItemClickListener {

    private MyGridView mGridView;
    private MyListView mListView_Circle;
    private MyListView mListView_Content;
    private FocusUIP mUip;
    private MyCircleFocusHeadAdapter myCircleFocusHeadAdapter;
    private List<FocusBean.DataBean.FollowCircleBean> followCircleList;
    private MyApplication application;
    private List<FocusBean.DataBean.RecommendCircleBean> recommendCircleList;
    private List<FocusBean.DataBean.RecommendNewsBean> recommendNewsList;
    private RecommendContentAdapter recommendContentAdapter;
    private FocusListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.mycircle_focus_layout, null);
        mUip = new FocusUIP(this, getActivity());
        // The setters use the views that are looked up below, so the presenter's answer must
        // arrive after onCreateView returns. On first display onResume asks for the data a second
        // time.
        mUip.getMyAttentionCircle();
        application = (MyApplication) getActivity().getApplication();
        mGridView = (MyGridView) layout.findViewById(R.id.gv_mycircle_headmenu);
        mListView_Circle = (MyListView) layout.findViewById(R.id.lv_mycircle_recommendcircle_list);
        mListView_Content = (MyListView) layout.findViewById(R.id.lv_mycircle_recommendcontent_list);
        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        mUip.getMyAttentionCircle();//获取关注的营圈数据
    }

    @Override
    public void setMyCircleHeadMenu(final List<FocusBean.DataBean.FollowCircleBean> list) {
        // The received list is changed in place, so the caller's list also gains the two inserted
        // entries.
        followCircleList = list;
        FocusBean.DataBean.FollowCircleBean bean = new FocusBean.DataBean.FollowCircleBean();
        bean.setCircleName("我的营圈");
        followCircleList.add(0, bean);

        FocusBean.DataBean.FollowCircleBean bean1 = new FocusBean.DataBean.FollowCircleBean();
        bean1.setCircleName("更多");

        // Example: 3 followed circles become 4 with the head entry, which is below 8, so "更多" goes
        // last at index 4. With 10 circles the list holds 11 entries, so "更多" is inserted at index
        // 7 and the remaining circles follow it.
        if (followCircleList.size() < 8) {
            followCircleList.add(bean1);
        } else if (followCircleList.size() >= 8) {
            followCircleList.add(7, bean1);
        }
        // A fresh adapter is created on every delivery rather than updating the old one.
        myCircleFocusHeadAdapter = new MyCircleFocusHeadAdapter(followCircleList, getActivity());
        mGridView.setAdapter(myCircleFocusHeadAdapter);
        mGridView.setOnItemClickListener(this);

    }

    @Override
    public void setMyCircleRecommendNews(final List<FocusBean.DataBean.RecommendNewsBean> list) {
        recommendNewsList = list;
        recommendContentAdapter = new RecommendContentAdapter<>();

        recommendContentAdapter.setList(recommendNewsList);
        mListView_Content.setAdapter(recommendContentAdapter);
        mListView_Content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ContentDetailUI.class);
                // Reads the field, which the next delivery replaces, so a click uses the most
                // recently delivered list.
                intent.putExtra("newsId", recommendNewsList.get(position).getNewsID());
                intent.putExtra("introduceIco", recommendNewsList.get(position).getIntroduceIco());
                startActivity(intent);
            }
        });
    }

    @Override
    public void setMyCircleRecommendCircle(List<FocusBean.DataBean.RecommendCircleBean> list) {
        recommendCircleList = list;

        adapter = new FocusListAdapter();
        adapter.setList(recommendCircleList);
        mListView_Circle.setAdapter(adapter);
        mListView_Circle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), CircleDetailUI.class);
                intent.putExtra("circleId", recommendCircleList.get(position).getCircleId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is always the inserted "我的营圈" entry and opens the circle picker.
        if (position == 0) {
            Intent intent = new Intent(getActivity(), SelectMyCircleUI.class);
            startActivity(intent);
        }else if (position == followCircleList.size() - 1) {
            Intent intent = new Intent(getActivity(), MyFocusCircleUI.class);
            startActivity(intent);
        }else if (position == 7) {
            Intent intent = new Intent(getActivity(), MyFocusCircleUI.class);
            startActivity(intent);
        }else {
            // Each remaining position is a followed circle, and its id is passed to
            // CircleDetailUI.
            Intent intent = new Intent(getActivity(), CircleDetailUI.class);
            intent.putExtra("circleId", followCircleList.get(position).getCircleId());
            startActivity(intent);

        }
    }
}
