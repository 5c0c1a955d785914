/*
 * Lists the trips the user belongs to and opens the chosen one in MyNewTripDetialsUI. prepareData
 * wires a MyTripAdapter to the list, sets the click handler, then asks MyTripP for its list.
 * MyTripP answers through the MyTripface methods, where getMyTripList replaces the adapter's rows
 * and addMyTripList appends. The adapter must exist before the request is sent, because those
 * callbacks use it without a check.
 */
package com.elsanix.myframe.ui.mycircle;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.tripadapters.MyTripAdapter;
import com.elsanix.myframe.beans.tripbean.MyTripBean;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.mytrip.MyNewTripDetialsUI;
import com.elsanix.myframe.ui.mytrip.tripuip.MyTripP;

import java.util.List;

/**
 * 我的营圈: 我参加的营 (行程) 列表, 选中一个进入它的营圈/营员
 */
@ContentView(R.layout.select_my_circle)
public class SelectMyCircleUI extends BaseUI implements MyTripP.MyTripface {
    @ViewInject(R.id.lv_select_my_circle)
    private ListView lv_select_my_circle;
    /**
     * Generic over the route rows of MyTripBean; filled only through the MyTripface callbacks
     * below.
     */
    private MyTripAdapter<MyTripBean.DataBean.RouteInfoBean.RouteListBean> adapter;
    private MyTripP myTripP;

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("我的营圈");
        setZhuangTaiLan();
        myTripP = new MyTripP(this, getActivity());
    }

    @Override
    protected void prepareData() {
        adapter = new MyTripAdapter<>();
        lv_select_my_circle.setAdapter(adapter);
        lv_select_my_circle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is read back from the adapter by position, so it is the one that setList
                // or addList last put at that place.
                MyTripBean.DataBean.RouteInfoBean.RouteListBean bean = adapter.getItem(position);
                // Same extras as the trip list; isSpringProduct 1 opens the trip on its 营圈/营员 tabs.
                Intent intent = new Intent(getActivity(), MyNewTripDetialsUI.class);
                // The extras copy the row's fields one to one under plain string keys, so any
                // screen reading them must use the same spelling.
                intent.putExtra("title", bean.getTitle());
                intent.putExtra("time", bean.getTime());
                intent.putExtra("routeId", bean.getRouteId());
                intent.putExtra("travelName", bean.getTravelName());
                intent.putExtra("img", bean.getImg());
                intent.putExtra("travelId", bean.getTravelId());
                intent.putExtra("state", bean.getState());
                intent.putExtra("questionnaireUrl", bean.getQuestionnaireUrl());
                intent.putExtra("isSpringProduct", 1);
                startActivity(intent);
            }
        });
        // The first argument is sent empty and the second is "1"; results arrive later through
        // getMyTripList or addMyTripList.
        myTripP.getMytripList("", "1");
    }

    @Override
    public void onLoadOver() {
    }

    @Override
    public void getDatas() {
    }

    @Override
    public void getMyTripList(List<MyTripBean.DataBean.RouteInfoBean.RouteListBean> routeList) {
        adapter.setList(routeList);
    }

    /**
     * Only the first page is asked for, so the page total is not needed.
     */
    @Override
    public void setPagerTotal(int pagerTotal) {
    }

    @Override
    public void addMyTripList(List<MyTripBean.DataBean.RouteInfoBean.RouteListBean> mtripList) {
        adapter.addList(mtripList);
    }
}
