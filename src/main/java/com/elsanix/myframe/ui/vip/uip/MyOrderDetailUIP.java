/*
 * Loads one order's details and cancels an order. getMyOrderDetail fetches the order by id, parses
 * it with Gson into MyOrderDetailBean, and hands the data object to MyOrderDetailUIface. When the
 * people list has entries, that list is passed on as well. delOrderDetail sends a cancel request
 * and reports to the view through onDelSucess. Both methods show the inherited progress dialog
 * before the request.
 */
package com.elsanix.myframe.ui.vip.uip;

import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.beans.vip.MyOrderDetailBean;
import com.elsanix.myframe.beans.vip.MyShanChuBean;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.List;

/**
 * 我的订单
 */
public class MyOrderDetailUIP extends PresenterBase {

    public MyOrderDetailUIface face;

    public MyOrderDetailUIP(MyOrderDetailUIface face, FragmentActivity activity) {
        this.face = face;
        setActivity(activity);
    }

    /**
     * Unlike the two-argument constructor, this one does not call setActivity, so no activity is
     * handed to PresenterBase.
     */
    public MyOrderDetailUIP(MyOrderDetailUIface face) {
        this.face = face;
    }

    /**
     * 获取我的订单 详情
     *
     * @param orderId
     */
    public void getMyOrderDetail(String orderId) {
        showProgressDialog();
        NetworkUtils.getNetworkUtils().getStuMyOrderDetial(orderId, new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Gson gson = new Gson();
                MyOrderDetailBean myOrderDetailBean = gson.fromJson(result, MyOrderDetailBean.class);
                MyOrderDetailBean.DataBean orderCountEntity = myOrderDetailBean.getData();
                List<MyOrderDetailBean.DataBean.PeopleBean> orderPeopleBean = myOrderDetailBean.getData().getPeople();
                // A null or empty people list is not passed on, so setMyOrderDetailPeople only
                // ever receives a list with at least one entry.
                if (orderPeopleBean != null && orderPeopleBean.size() > 0) {
                    face.setMyOrderDetailPeople(orderPeopleBean);
                }
                // The content call runs after the people call and runs even when there are no
                // people, so a view using both sees the people first.
                face.setMyOtderDetailContent(orderCountEntity);
            }

            @Override
            public void onFailure(String tag, String msg) {
                super.onFailure(tag, msg);
            }

            @Override
            public void onHttpOver() {
                super.onHttpOver();
                // For the detail request the dialog is dismissed only here, not in onSuccess or
                // onFailure.
                dismissProgressDialog();
            }
        });
    }

    public void delOrderDetail(String orderID) {
        showProgressDialog();
        NetworkUtils.getNetworkUtils().cancelStuMyOrders(orderID, new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // A refusal reaches onSuccess too, with success 0; only a done cancel is reported.
                if (new Gson().fromJson(result, MyShanChuBean.class).getSuccess() == 1) {
                    face.onDelSucess();
                }
                dismissProgressDialog();
            }

            @Override
            public void onFailure(String tag, String msg) {
                super.onFailure(tag, msg);
                // The cancel request dismisses the dialog in both onSuccess and onFailure instead
                // of in onHttpOver.
                dismissProgressDialog();
            }
        });
    }

    public interface MyOrderDetailUIface {
        public void setMyOtderDetailContent(MyOrderDetailBean.DataBean orderCountEntity);

        public void setMyOrderDetailPeople(List<MyOrderDetailBean.DataBean.PeopleBean> orderPeopleBean);

        public void onDelSucess();
    }
}
