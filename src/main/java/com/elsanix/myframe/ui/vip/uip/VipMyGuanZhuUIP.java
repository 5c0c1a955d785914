/*
 * Loads a paged follow list and feeds it to a view. getMyGunanzhuUser requests one page with the
 * fixed "10", parses the reply into MyFocusUserBean, and reads the follow list and page total from
 * followInfo. The page total, a string, is parsed to int before it reaches MyGuanzhuUIface. Page
 * "1" replaces the list and later pages append to it. getDatas runs from onHttpOver and onFailure.
 */
package com.elsanix.myframe.ui.vip.uip;

import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.beans.vip.MyFocusUserBean;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.List;

public class VipMyGuanZhuUIP extends PresenterBase {

    public MyGuanzhuUIface face;

    public VipMyGuanZhuUIP(MyGuanzhuUIface face, FragmentActivity activity) {
        this.face = face;
        setActivity(activity);
    }

    public void getMyGunanzhuUser(final String pager) {
        showProgressDialog();
        NetworkUtils.getNetworkUtils().getMyAttentionPeops("10", pager, new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Gson gson = new Gson();
                MyFocusUserBean myFocusUserBean = gson.fromJson(result, MyFocusUserBean.class);
                List<MyFocusUserBean.DataBean.FollowInfoBean.FollowListBean> followList = myFocusUserBean.getData().getFollowInfo().getFollowList();
                // A non-numeric pageTotal makes Integer.parseInt throw NumberFormatException, so
                // the list below is then not delivered.
                face.setPagerTotal(Integer.parseInt(myFocusUserBean.getData().getFollowInfo().getPageTotal()));
                // The page is compared as text, so "1" calls setMyGuanzhu and "2" calls
                // addMyGuanzhu.
                if ("1".equals(pager)) {
                    face.setMyGuanzhu(followList);
                } else {
                    face.addMyGuanzhu(followList);
                }
                dismissProgressDialog();
            }

            @Override
            public void onHttpOver() {
                super.onHttpOver();
                face.getDatas();
                // The dialog is dismissed here as well as in onSuccess and onFailure.
                dismissProgressDialog();
            }

            @Override
            public void onFailure(String tag, String msg) {
                super.onFailure(tag, msg);
                face.getDatas();
                dismissProgressDialog();
            }
        });
    }

    public interface MyGuanzhuUIface {
        public void setMyGuanzhu(List<MyFocusUserBean.DataBean.FollowInfoBean.FollowListBean> myGuanzhu);

        public void addMyGuanzhu(List<MyFocusUserBean.DataBean.FollowInfoBean.FollowListBean> myGuanzhu);

        public void setPagerTotal(int pagerTotal);

        public void getDatas();
    }
}
