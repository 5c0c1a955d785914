/*
 * Presenter for a circle's news feed, paged ten at a time. getDynamic shows a progress dialog,
 * fetches one page through NetworkUtils.getMyCircleDynamic and parses it as CircleDetailBean. It
 * passes the page total and then the news rows to the view, replacing on page "1" and appending
 * otherwise. onHttpOver and onFailure both call getDatas and close the dialog.
 */
package com.elsanix.myframe.ui.mycircle.uip;

import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.beans.mycieclebean.CircleDetailBean;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.List;

/**
 * 俱乐部动态 P
 */
public class DynamicUIP extends PresenterBase {
    private DynamicUIface face;

    public DynamicUIP(DynamicUIface face, FragmentActivity activity) {
        this.face = face;
        setActivity(activity);
    }

    /**
     * Page size is fixed at "10"; pager "1" replaces the list, any other page appends.
     */
    public void getDynamic(String circleId, final String pager) {
        showProgressDialog();
        // The argument order here is page size, page, then circleId, unlike getMyCamper, where
        // circleId comes first.
        NetworkUtils.getNetworkUtils().getMyCircleDynamic("10", pager, circleId, new HttpBack<String>() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                CircleDetailBean.DataBean.CircleInfoBean info =
                        new Gson().fromJson(t, CircleDetailBean.class).getData().getCircleInfo();
                // getPageTotal is passed straight through as an int, without the string parsing
                // the other list presenters use.
                face.setTotalPager(info.getPageTotal());
                // Example: pager "1" calls setDynamic and replaces the feed; pager "2" calls
                // addDynamic; a null pager also appends.
                if ("1".equals(pager)) {
                    face.setDynamic(info.getNewsList());
                } else {
                    face.addDynamic(info.getNewsList());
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

    public interface DynamicUIface {
        void setDynamic(List<CircleDetailBean.DataBean.CircleInfoBean.NewsListBean> newsList);

        void addDynamic(List<CircleDetailBean.DataBean.CircleInfoBean.NewsListBean> newsList);

        void setTotalPager(int totalPager);

        void getDatas();
    }
}
