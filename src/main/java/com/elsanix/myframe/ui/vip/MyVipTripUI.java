/*
 * Shows the logged-in user's trips as a paged list and opens a detail screen for a tapped trip.
 * Login is judged by application.getC(). When it is empty, prepareData opens LoginActivity, and
 * onResume shows a prompt and clears the list instead of loading. Otherwise onResume asks MyTripP
 * for page 1 and installs the item click handler. MyTripP replies through the MyTripface
 * callbacks, and getMyTripList stores the list that the click handler later indexes into.
 */
package com.elsanix.myframe.ui.vip;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.lidroid.mutils.views.MyListView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.tripadapters.MyTripAdapter;
import com.elsanix.myframe.beans.tripbean.MyTripBean;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.login.LoginActivity;
import com.elsanix.myframe.ui.mytrip.ItineraryDetailsUI;
import com.elsanix.myframe.ui.mytrip.MyNewTripDetialsUI;
import com.elsanix.myframe.ui.mytrip.tripuip.MyTripP;
import com.elsanix.myframe.views.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的行程
 */
@ContentView(R.layout.mytrip)
public class MyVipTripUI extends BaseUI implements MyTripP.MyTripface,RefreshLayout.OnLoadListener {

    private MyTripP myTripP;
    @ViewInject(R.id.rl_mycircle_fresh)
    private RefreshLayout rl_mycircle_fresh;
    @ViewInject(R.id.mlv_myTrip)
    private MyListView mlv_myTrip;
    /**
     * Holds the list from the last getMyTripList call; pages added by addMyTripList go only to the
     * adapter, not to this field.
     */
    private List<MyTripBean.DataBean.RouteInfoBean.RouteListBean> myTripList;
    private MyTripAdapter myTripAdapter;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("我的行程");
        // The presenter is created in setControlBasis, and onResume, onLoad and onfresh all depend
        // on it existing.
        myTripP = new MyTripP(this, getActivity());
	}

	@Override
	protected void prepareData() {
        myTripAdapter = new MyTripAdapter();
        mlv_myTrip.setAdapter(myTripAdapter);
        // When application.getC() is empty, the login screen opens. The load listener is attached
        // either way, so paging works once the user has logged in and come back.
        rl_mycircle_fresh.setOnLoadListener(this);
        if (TextUtils.isEmpty(application.getC())) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (TextUtils.isEmpty(application.getC())) {
            makeText("请登录");
            // This clears only what the adapter shows; myTripList keeps its previous value.
            myTripAdapter.setList(new ArrayList<MyTripBean.DataBean.RouteInfoBean.RouteListBean>());
        } else {
            if (application.getC() != null) {
                // Requests the first page with an empty first argument; page numbers are passed as
                // strings.
                myTripP.getMytripList("", 1 + "");
            }

            // The handler is set again on every resume while logged in. It reads myTripList by
            // position, so it depends on getMyTripList having stored a list that covers the tapped
            // row.
            myTripAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = null;
                    // Arrived trips open MyNewTripDetialsUI; all other trips open
                    // ItineraryDetailsUI with type "army" and a url. Both branches pass the same
                    // trip fields as extras.
                    if (myTripList.get(position).getArrived()) {
                        intent = new Intent(MyVipTripUI.this, MyNewTripDetialsUI.class);
                        intent.putExtra("title", myTripList.get(position).getTitle());
                        intent.putExtra("time", myTripList.get(position).getTime());
                        intent.putExtra("routeId", myTripList.get(position).getRouteId());
                        intent.putExtra("travelName", myTripList.get(position).getTravelName());
                        intent.putExtra("img", myTripList.get(position).getImg());
                        intent.putExtra("travelId", myTripList.get(position).getTravelId());
                        intent.putExtra("state", myTripList.get(position).getState());
                        intent.putExtra("questionnaireUrl", myTripList.get(position).getQuestionnaireUrl());

                    } else {
                        // Built from two string resources followed by the order id, so with
                        // orderId 42 the result ends in "?orderId=42".
                        String url = application.getResources().getString(R.string.service_host_address) + application.getString(R.string.aboutInfo) + ("?orderId=" + myTripList.get(position).getOrderId());
                        intent = new Intent(MyVipTripUI.this, ItineraryDetailsUI.class);
                        intent.putExtra("type", "army");
                        intent.putExtra("title", myTripList.get(position).getTitle());
                        intent.putExtra("time", myTripList.get(position).getTime());
                        intent.putExtra("routeId", myTripList.get(position).getRouteId());
                        intent.putExtra("travelName", myTripList.get(position).getTravelName());
                        intent.putExtra("img", myTripList.get(position).getImg());
                        intent.putExtra("travelId", myTripList.get(position).getTravelId());
                        intent.putExtra("travelId", myTripList.get(position).getTravelId());
                        intent.putExtra("state", myTripList.get(position).getState());
                        intent.putExtra("questionnaireUrl", myTripList.get(position).getQuestionnaireUrl());
                        intent.putExtra("url", url);
                    }
                    startActivity(intent);
                }
            });
        }
    }


	@Override
	public void onLoadOver() {

	}

    @Override
    public void getMyTripList(List<MyTripBean.DataBean.RouteInfoBean.RouteListBean> mtripList) {
        myTripList = mtripList;
        myTripAdapter.setList(myTripList);
        rl_mycircle_fresh.reset();
    }

    @Override
    public void addMyTripList(List<MyTripBean.DataBean.RouteInfoBean.RouteListBean> routeListBeanList) {
        myTripAdapter.addList(routeListBeanList);
    }

    @Override
    public void setPagerTotal(int pagerTotal) {
        rl_mycircle_fresh.setPageTotal(pagerTotal);
    }

    @Override
    public void getDatas() {
       rl_mycircle_fresh.reset();
    }

    @Override
    public void onLoad(int pager) {
        // Unlike onfresh, this checks only for null, so an empty getC() still requests the page.
        if (application.getC() != null) {
            myTripP.getMytripList("", pager + "");
        }
    }

    @Override
    public void onfresh() {
        // A pull-to-refresh while logged out only shows the prompt and leaves the list unchanged.
        if (TextUtils.isEmpty(application.getC())) {
            makeText("请登录");
        } else {
            if (application.getC() != null) {
                myTripP.getMytripList("", 1 + "");
            }
        }
    }
}
