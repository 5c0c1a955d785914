/*
 * Search presenter: getHotSearchs passes the hot word list straight to the view, and getHomeSearch
 * asks for one page of 10 results for the view's current key and type, reports the page total,
 * then replaces or extends the view's list. Failures show the server message as a toast, and
 * onHttpOver calls getDatas and closes any dialog.
 */
package com.elsanix.myframe.ui.home.homeuip;

import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.beans.HomeSearchBean;
import com.elsanix.myframe.beans.homebean.HotSearchBean;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.List;

/**
 * 搜索 P: hot words, and results for the view's key and type.
 */
public class SearchUIP extends PresenterBase {
    private SearchUIface face;

    public SearchUIP(SearchUIface face, FragmentActivity activity) {
        this.face = face;
        setActivity(activity);
    }

    /**
     * Shows no progress dialog; only the list form of onSuccess is overridden.
     */
    public void getHotSearchs() {
        NetworkUtils.getNetworkUtils().getHotSearchs(new HttpBack<HotSearchBean>() {
            @Override
            public void onSuccess(List<HotSearchBean> list) {
                super.onSuccess(list);
                face.getHotSearchList(list);
            }
        });
    }

    /**
     * state true shows the progress dialog (an explicit search); false searches quietly while
     * typing. pager "1" replaces the results, any other page appends.
     */
    public void getHomeSearch(final String pager, boolean state) {
        if (state) {
            showProgressDialog();
        }
        // Key and type are read from the view when the request starts, so later typing doesn't
        // change this request.
        NetworkUtils.getNetworkUtils().getSearchs("10", pager, face.getKey(), face.getType(), new HttpBack<String>() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                HomeSearchBean.DataBean.RecommendInfoBean info =
                        new Gson().fromJson(t, HomeSearchBean.class).getData().getRecommendInfo();
                // pageTotal arrives as text and is parsed before the list is handed over, so the
                // view has the total when its list changes.
                face.setPagerTotal(Integer.parseInt(info.getPageTotal()));
                // pager is compared as text, so only exactly "1" replaces the list.
                if ("1".equals(pager)) {
                    face.getSearchCommpleteList(info.getRecommendLIst());
                } else {
                    face.addSearchCommpleteList(info.getRecommendLIst());
                }
            }

            @Override
            public void onFailure(String error, String msg) {
                super.onFailure(error, msg);
                makeText(msg);
            }

            @Override
            public void onHttpOver() {
                super.onHttpOver();
                face.getDatas();
                // dismissProgressDialog does nothing when no dialog is showing, so quiet searches
                // pass through here as well.
                dismissProgressDialog();
            }
        });
    }

    public interface SearchUIface {
        void getDatas();

        void getHotSearchList(List<HotSearchBean> hotSearchBeanList);

        String getKey();

        String getType();

        void getSearchCommpleteList(List<HomeSearchBean.DataBean.RecommendInfoBean.RecommendLIstBean> list);

        void addSearchCommpleteList(List<HomeSearchBean.DataBean.RecommendInfoBean.RecommendLIstBean> list);

        void setPagerTotal(int pagerTotal);
    }
}
