/*
 * Loads paged hot posts with the fixed first argument "10" and parses the JSON reply. It reports
 * the page total and the post list to HotUIface, replacing the list on page "1" and appending to
 * it on later pages.
 */
package com.elsanix.myframe.ui.home.homeuip;

import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.beans.homebean.HotMarkPostsBean;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.List;

public class HotUIP extends PresenterBase {

    public HotUIP(HotUIface face, FragmentActivity activity) {
        this.face = face;
        this.setActivity(activity);
    }

    private HotUIface face;

    public interface HotUIface {

        void getHotMarkPots(List<HotMarkPostsBean.DataBean.NewsInfoBean.NewsListBean> hotMarkList);


        void setPagerTotal(int pagerTotal);


        void addHotMarkPots(List<HotMarkPostsBean.DataBean.NewsInfoBean.NewsListBean> hotMarkList);

        void getDatas();
    }

    private HotUIP presenter;

    /**
     * getDatas runs on failure and again in the end hook. The dialog is closed in the success and
     * failure handlers rather than in the end hook.
     */
    public void getHomeHotDetials(final String pager) {
        showProgressDialog();
        NetworkUtils.getNetworkUtils().getHotMarkPosts("10", pager, new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Gson gson = new Gson();
                HotMarkPostsBean hotMarkPostsBean = gson.fromJson(result, HotMarkPostsBean.class);
                List<HotMarkPostsBean.DataBean.NewsInfoBean.NewsListBean> hotMarkList = hotMarkPostsBean.getData().getNewsInfo().getNewsList();
                // pageTotal must be a numeric string; otherwise Integer.parseInt throws before any
                // list callback runs and before the dialog is dismissed.
                face.setPagerTotal(Integer.parseInt(hotMarkPostsBean.getData().getNewsInfo().getPageTotal()));
                // Example: pager "1" calls getHotMarkPots to set the list, and pager "2" calls
                // addHotMarkPots to extend it.
                if ("1".equals(pager)) {

                    face.getHotMarkPots(hotMarkList);
                } else {
                    face.addHotMarkPots(hotMarkList);
                }
                dismissProgressDialog();
            }

            @Override
            public void onHttpOver() {
                super.onHttpOver();
                face.getDatas();
            }

            @Override
            public void onFailure(String tag, String msg) {
                super.onFailure(tag, msg);
                face.getDatas();
                dismissProgressDialog();
            }
        });
    }
}
