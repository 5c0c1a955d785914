/*
 * Presenter for a circle's member list, paged ten at a time. getMyCamper shows a progress dialog,
 * asks NetworkUtils.getMyCamper for one page of the given circle and parses MyCamperBean with
 * Gson. It reports the page total, then replaces the list on page "1" or appends otherwise.
 * onHttpOver and onFailure both call getDatas and close the dialog.
 */
package com.elsanix.myframe.ui.mycircle.uip;

import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.beans.mycieclebean.MyCamperBean;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.List;

/**
 * 俱乐部成员 P
 */
public class ClubMemberUIP extends PresenterBase {
    private ClubMemberUIface face;

    public ClubMemberUIP(ClubMemberUIface face, FragmentActivity activity) {
        this.face = face;
        setActivity(activity);
    }

    /**
     * Page size is fixed at "10"; pager "1" replaces the list, any other page appends.
     */
    public void getMyCamper(String circleId, final String pager) {
        showProgressDialog();
        // circleId picks the circle; "10" is the page size and pager is the page number as a
        // string, starting at "1".
        NetworkUtils.getNetworkUtils().getMyCamper(circleId, "10", pager, new HttpBack<String>() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                MyCamperBean.DataBean.CampersInfoBean info =
                        new Gson().fromJson(t, MyCamperBean.class).getData().getCampersInfo();
                // parseInt runs before the row callbacks, so a page total that is not a number
                // throws and no rows reach the view.
                face.setPagerTotal(Integer.parseInt(info.getPageTotal()));
                if ("1".equals(pager)) {
                    face.setMyMember(info.getCampersList());
                } else {
                    face.addMyMember(info.getCampersList());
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
     * On the view side, rows go to setMyMember or addMyMember, and getDatas signals that the
     * request is over.
     */
    public interface ClubMemberUIface {
        void setMyMember(List<MyCamperBean.DataBean.CampersInfoBean.CampersListBean> data);

        void addMyMember(List<MyCamperBean.DataBean.CampersInfoBean.CampersListBean> data);

        void setPagerTotal(int count);

        void getDatas();
    }
}
