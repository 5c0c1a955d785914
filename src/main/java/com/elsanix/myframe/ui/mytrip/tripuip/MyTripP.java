/*
 * Loads the user's trip list a page at a time, ten rows per page. It parses the JSON with Gson and
 * reports the total page count to the view. It then replaces the shown list when the page is "1"
 * and appends to it for any other page. The progress dialog opens before the request and is closed
 * on success and in onHttpOver.
 */
package com.elsanix.myframe.ui.mytrip.tripuip;

import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.beans.tripbean.MyTripBean;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.List;

public class MyTripP extends PresenterBase {
    private MyTripP presenter;
    private MyTripface face;

    public MyTripP(MyTripface face, FragmentActivity activity) {
        this.face = face;
        setActivity(activity);
    }


    /**
     * 行程列表（分页）
     */
    public void getMytripList(String c, String pager) {
        showProgressDialog();
        // "10" is the page size, and pager is the page number as text.
        NetworkUtils.getNetworkUtils().getDayMarchLists(c, "10", pager, new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Gson gson = new Gson();
                MyTripBean myTripBean = gson.fromJson(result, MyTripBean.class);
                List<MyTripBean.DataBean.RouteInfoBean.RouteListBean> mtripList = myTripBean.getData().getRouteInfo().getRouteList();
                // The page total arrives as text, and Integer.parseInt throws
                // NumberFormatException if it is not numeric. The total is set before the rows are
                // delivered, so the view already knows it when it receives the list.
                face.setPagerTotal(Integer.parseInt(myTripBean.getData().getRouteInfo().getPageTotal()));
                // The comparison is by string, so page "1" replaces the list while "2" appends.
                // The value "01" would also append.
                if ("1".equals(pager)) {
                    face.getMyTripList(mtripList);
                } else {
                    face.addMyTripList(mtripList);
                }
                dismissProgressDialog();
            }

            @Override
            public void onFailure(String tag, String msg) {
                super.onFailure(tag, msg);
            }

            @Override
            public void onHttpOver() {
                dismissProgressDialog();
            }
        });
    }


    /**
     * The view stores the page total and either replaces or extends its list.
     */
    public interface MyTripface {
        void getDatas();

        void getMyTripList(List<MyTripBean.DataBean.RouteInfoBean.RouteListBean> routeList);

        void setPagerTotal(int pagerTotal);

        void addMyTripList(List<MyTripBean.DataBean.RouteInfoBean.RouteListBean> mtripList);
    }

}
