/*
 * Presenter that loads the paged list of all circles and hands each page to its AllFocusUIface
 * view. getAllCircle shows a progress dialog, requests a page through NetworkUtils and parses the
 * JSON with Gson. It reports the page total, then either replaces or appends the rows. onHttpOver
 * and onFailure both call getDatas and close the dialog.
 */
package com.elsanix.myframe.ui.mycircle.uip;

import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.beans.mycieclebean.MyFocusCircleListBean;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.List;

/**
 * 全部圈子 P
 */
public class AllFocusUIP extends PresenterBase {
    private AllFocusUIface face;

    public AllFocusUIP(AllFocusUIface face, FragmentActivity activity) {
        this.face = face;
        setActivity(activity);
    }

    /**
     * Page size is fixed at "10"; pager "1" replaces the list, any other page appends.
     */
    public void getAllCircle(String type, final String pager) {
        showProgressDialog();
        // The first argument is sent empty and type is passed through unchanged; only pager
        // decides between replace and append.
        NetworkUtils.getNetworkUtils().getCircleLists("", "10", pager, type, new HttpBack<String>() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                MyFocusCircleListBean.DataBean.CircleInfoBean circleInfo =
                        new Gson().fromJson(t, MyFocusCircleListBean.class).getData().getCircleInfo();
                // pageTotal arrives as a string and is parsed before the rows are delivered, so
                // the view has the total when it handles them. A non-numeric value throws here and
                // no rows reach the view.
                face.setPagerTotal(Integer.parseInt(circleInfo.getPageTotal()));
                // "1".equals(pager) does not throw on a null pager; null takes the append branch.
                // Example: pager "2" calls addAllFocus with that page's rows.
                if ("1".equals(pager)) {
                    face.setAllFocus(circleInfo.getCircleList());
                } else {
                    face.addAllFocus(circleInfo.getCircleList());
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
     * getDatas carries no data; it is called from onHttpOver and onFailure so the view learns that
     * a request is over.
     */
    public interface AllFocusUIface {
        void setAllFocus(List<MyFocusCircleListBean.DataBean.CircleInfoBean.CircleListBean> lists);

        void addAllFocus(List<MyFocusCircleListBean.DataBean.CircleInfoBean.CircleListBean> lists);

        void setPagerTotal(int count);

        void getDatas();
    }
}
