/*
 * Loads the saved study tours ten per page. getMyCollectTour shows a dialog and calls
 * getMyKeepTours. On success it parses the trip info, reports the page total, and then replaces or
 * extends the view's list depending on pager. onHttpOver and onFailure both call the view's
 * getDatas and dismiss the dialog.
 */
package com.elsanix.myframe.ui.vip.uip;

import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.beans.vip.MyCollectTourBean;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.List;

/**
 * 收藏的研学 P
 */
public class MyCollectTourUIP extends PresenterBase {
    private MyCollectTourUIface face;

    public MyCollectTourUIP(MyCollectTourUIface face, FragmentActivity activity) {
        this.face = face;
        setActivity(activity);
    }

    /**
     * Page size is fixed at "10"; pager "1" replaces the list, any other page appends.
     */
    public void getMyCollectTour(final String pager) {
        showProgressDialog();
        NetworkUtils.getNetworkUtils().getMyKeepTours("10", pager, new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                MyCollectTourBean.DataBean.TripInfoBean tripInfo =
                        new Gson().fromJson(result, MyCollectTourBean.class).getData().getTripInfo();
                // pageTotal arrives as a string and is parsed with Integer.parseInt, so it must be
                // a plain decimal number; otherwise a NumberFormatException is thrown before the
                // list is passed on.
                face.setPagerTotal(Integer.parseInt(tripInfo.getPageTotal()));
                // pager is compared as text: "1" replaces the list, while "2" or even "01"
                // appends.
                if ("1".equals(pager)) {
                    face.setMyCollectTour(tripInfo.getTripList());
                } else {
                    face.addMyCollectTour(tripInfo.getTripList());
                }
                dismissProgressDialog();
            }

            @Override
            public void onHttpOver() {
                super.onHttpOver();
                face.getDatas();
                dismissProgressDialog();
            }

            @Override
            public void onFailure(String error, String msg) {
                super.onFailure(error, msg);
                face.getDatas();
                dismissProgressDialog();
            }
        });
    }

    /**
     * Implemented by the screen; getDatas takes no data and is only the hook that onHttpOver and
     * onFailure call.
     */
    public interface MyCollectTourUIface {
        void setMyCollectTour(List<MyCollectTourBean.DataBean.TripInfoBean.TripListBean> tripList);

        void addMyCollectTour(List<MyCollectTourBean.DataBean.TripInfoBean.TripListBean> tripList);

        void setPagerTotal(int pagerTotal);

        void getDatas();
    }
}
