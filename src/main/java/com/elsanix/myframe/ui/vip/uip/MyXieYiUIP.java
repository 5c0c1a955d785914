/*
 * Loads a paged list of VIP agreements, read from the order list inside the reply's orderInfo.
 * getVipAgreement requests one page with the fixed "10" and parses the reply into
 * MyVipAgreementBean. It sends the page total to MyXieYiUIface, then replaces the list for page
 * "1" or appends it for any later page. The view's getDatas is called from onHttpOver and
 * onFailure, not from onSuccess.
 */
package com.elsanix.myframe.ui.vip.uip;

import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.beans.vip.MyVipAgreementBean;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.List;

public class MyXieYiUIP extends PresenterBase {


    public MyXieYiUIface face;

    public MyXieYiUIP(MyXieYiUIface face, FragmentActivity activity) {
        this.face = face;
        setActivity(activity);
    }

    public void getVipAgreement(final String pager) {
        showProgressDialog();
        NetworkUtils.getNetworkUtils().getVipAgreement("10", pager, new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Gson gson = new Gson();
                MyVipAgreementBean myOrderBean = gson.fromJson(result, MyVipAgreementBean.class);
                // The chain getData().getOrderInfo().getOrderList() expects both nested objects to
                // be present. A null at either step throws NullPointerException before the view is
                // updated.
                List<MyVipAgreementBean.DataBean.OrderInfoBean.OrderListBean> orderList = myOrderBean.getData().getOrderInfo().getOrderList();
                // The page total is passed straight to setPagerTotal with no string parsing,
                // unlike the invoice and follow lists.
                face.setPagerTotal(myOrderBean.getData().getOrderInfo().getPageTotal());
                if ("1".equals(pager)) {
                    face.setContent(orderList);
                } else {
                    face.addContent(orderList);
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
            public void onFailure(String tag, String msg) {
                super.onFailure(tag, msg);
                face.getDatas();
                dismissProgressDialog();
            }
        });
    }

    public interface MyXieYiUIface {
        public void setContent(List<MyVipAgreementBean.DataBean.OrderInfoBean.OrderListBean> orderList);

        public void addContent(List<MyVipAgreementBean.DataBean.OrderInfoBean.OrderListBean> orderList);

        public void setPagerTotal(int pageTotal);

        public void getDatas();

    }
}
