/*
 * Presenter for the posts that mention the user (@我的), fetched ten at a time. getCallMe shows a
 * progress dialog, requests one page through NetworkUtils.getAtMys and parses it with Gson into
 * AiteMeInfoBean. It passes the page total to the view, then replaces or appends the rows by page
 * number. onHttpOver and onFailure both call getDatas and close the dialog.
 */
package com.elsanix.myframe.ui.mycircle.uip;

import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.beans.mycieclebean.CallMeBean;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.List;

/**
 * @我的 P
 */
public class CallMeUIP extends PresenterBase {
    private CallMeUIface face;

    public CallMeUIP(CallMeUIface face, FragmentActivity activity) {
        this.face = face;
        setActivity(activity);
    }

    /**
     * Page size is fixed at "10"; pager "1" replaces the list, any other page appends.
     */
    public void getCallMe(final String pager) {
        showProgressDialog();
        NetworkUtils.getNetworkUtils().getAtMys("10", pager, new HttpBack<String>() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                CallMeBean.DataBean.AiteMeInfoBean info =
                        new Gson().fromJson(t, CallMeBean.class).getData().getAiteMeInfo();
                // The page total is parsed from a string and sent before the rows; a value that is
                // not a number throws before either row callback runs.
                face.setPagerTotal(Integer.parseInt(info.getPageTotal()));
                // Example: pager "1" calls setCallMeInfo, so the old rows are dropped; pager "3"
                // calls addCallMeInfo.
                if ("1".equals(pager)) {
                    face.setCallMeInfo(info.getAiteMeList());
                } else {
                    face.addCallMeInfo(info.getAiteMeList());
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
     * The view implements these four calls; getDatas only signals that a request has finished or
     * failed.
     */
    public interface CallMeUIface {
        void setCallMeInfo(List<CallMeBean.DataBean.AiteMeInfoBean.AiteMeListBean> lists);

        void addCallMeInfo(List<CallMeBean.DataBean.AiteMeInfoBean.AiteMeListBean> lists);

        void setPagerTotal(int count);

        void getDatas();
    }
}
