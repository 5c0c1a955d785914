/*
 * Shows the signed-in user's trips as a paged list and opens a detail screen for a tapped trip.
 * MyTripP fetches the pages and reports back through the MyTripface callbacks: page 1 replaces the
 * list, later pages are appended, and setPagerTotal passes the page count to the RefreshLayout.
 * The RefreshLayout then asks for further pages through onLoad. Each onResume fetches page 1 again
 * when getC() is non-empty; otherwise it shows a prompt and empties the list.
 */
package com.elsanix.myframe.ui.mytrip;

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
import com.elsanix.myframe.ui.mytrip.tripuip.MyTripP;
import com.elsanix.myframe.views.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的行程界面
 */
@ContentView(R.layout.mytrip)
public class MyTripUI extends BaseUI implements MyTripP.MyTripface, RefreshLayout.OnLoadListener {

    @ViewInject(R.id.mlv_myTrip)
    private MyListView mlv_myTrip;
    @ViewInject(R.id.rl_mycircle_fresh)
    private RefreshLayout rl_mycircle_fresh;
    /**
     * Set only by getMyTripList, so it holds just the latest page-1 result. Pages from
     * addMyTripList go to the adapter alone, and the list is null until the first result arrives.
     */
    private List<MyTripBean.DataBean.RouteInfoBean.RouteListBean> myTripList;
    private MyTripAdapter myTripAdapter;
    private MyTripP myTripP;

    @Override
    protected void back() {
        exit();
    }

    @Override
    protected void setControlBasis() {
        setTitle("我的行程");
        backGone();
        // The screen passes itself as the MyTripface callback, so presenter results come back to
        // the methods below.
        myTripP = new MyTripP(this, getActivity());
    }

    @Override
    protected void prepareData() {
        myTripAdapter = new MyTripAdapter();
        mlv_myTrip.setAdapter(myTripAdapter);
        // The load listener is attached here when getC() is non-empty at creation, and on each
        // resume while it is non-empty. Otherwise the user is sent to LoginActivity.
        if (TextUtils.isEmpty(application.getC())) {
            Intent intent = new Intent(MyTripUI.this, LoginActivity.class);
            startActivity(intent);
        } else {
            rl_mycircle_fresh.setOnLoadListener(this);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every return to the screen. After sign-out the adapter gets an empty list,
        // so trips shown earlier disappear.
        if (TextUtils.isEmpty(application.getC())) {
            makeText("请登录");
            myTripAdapter.setList(new ArrayList<MyTripBean.DataBean.RouteInfoBean.RouteListBean>());
        } else {
            rl_mycircle_fresh.setOnLoadListener(this);
            if (application.getC() != null) {
                // Always asks for page 1, with an empty first argument, so a resume restarts
                // paging from the top.
                myTripP.getMytripList("", "1");
            }
            // The click listener is registered on the adapter rather than the list view, and it is
            // set again on each resume.
            myTripAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent;
                // Arrived trips open MyNewTripDetialsUI with the trip fields as extras. The other
                // trips open ItineraryDetailsUI, which also gets type "army" and a built url.
                if (myTripList.get(position).getArrived()){
                    intent=  new Intent(MyTripUI.this, MyNewTripDetialsUI.class);
                    intent.putExtra("title",myTripList.get(position).getTitle());

                    intent.putExtra("time",myTripList.get(position).getTime());
                    intent.putExtra("routeId",myTripList.get(position).getRouteId());
                    intent.putExtra("travelName",myTripList.get(position).getTravelName());
                    intent.putExtra("img",myTripList.get(position).getImg());
                    intent.putExtra("travelId",myTripList.get(position).getTravelId());
                    intent.putExtra("state",myTripList.get(position).getState());
                    intent.putExtra("questionnaireUrl",myTripList.get(position).getQuestionnaireUrl());
                    intent.putExtra("isSpringProduct",myTripList.get(position).getIsSpringProduct());
                } else{
                    // The url is the service host string, then the aboutInfo path string, then
                    // "?orderId=" and the trip's order id. For order id 42 it ends in
                    // "?orderId=42".
                    String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.aboutInfo)).concat("?orderId=" + myTripList.get(position).getOrderId());
                    intent=  new Intent(MyTripUI.this, ItineraryDetailsUI.class);
                    intent.putExtra("type","army");
                    intent.putExtra("title",myTripList.get(position).getTitle());
                    intent.putExtra("time",myTripList.get(position).getTime());
                    intent.putExtra("routeId",myTripList.get(position).getRouteId());
                    intent.putExtra("travelName",myTripList.get(position).getTravelName());
                    intent.putExtra("img",myTripList.get(position).getImg());
                    intent.putExtra("travelId",myTripList.get(position).getTravelId());
                    intent.putExtra("travelId",myTripList.get(position).getTravelId());
                    intent.putExtra("state",myTripList.get(position).getState());
                    intent.putExtra("questionnaireUrl",myTripList.get(position).getQuestionnaireUrl());
                    intent.putExtra("isSpringProduct",myTripList.get(position).getIsSpringProduct());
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
        // A page-1 result replaces both the field and the adapter contents, then the refresh
        // layout is reset.
        myTripList = mtripList;
        myTripAdapter.setList(myTripList);
        rl_mycircle_fresh.reset();

    }

    @Override
    public void addMyTripList(List<MyTripBean.DataBean.RouteInfoBean.RouteListBean> routeListBeanList) {
        // Later pages are appended to the adapter only; myTripList keeps just page 1.
        myTripAdapter.addList(routeListBeanList);
    }

    @Override
    public void setPagerTotal(int pagerTotal) {
        // The refresh layout uses this total to bound the page numbers it passes to onLoad.
        rl_mycircle_fresh.setPageTotal(pagerTotal);
    }

    @Override
    public void getDatas() {
        rl_mycircle_fresh.reset();
    }

    @Override
    public void onLoad(int pager) {
        // The page number from the refresh layout goes to the presenter as a string. For example,
        // page 3 becomes "3".
        if (application.getC() != null) {
            myTripP.getMytripList("", String.valueOf(pager));
        }
    }

    @Override
    public void onfresh() {
        // Restarts from page 1 when getC() is non-empty; otherwise it only shows the sign-in
        // prompt.
        if (TextUtils.isEmpty(application.getC())) {
            makeText("请登录");
        } else {
            if (application.getC() != null) {
                myTripP.getMytripList("", "1");
            }

        }
    }
}
