/*
 * Presenter for the cancelled VIP order list: it fetches orders through getStuMyOrders with a type
 * filter, ten per page, and deletes an order, reporting to a VipOrderCancleUIface view. Each
 * request shows the progress dialog, parses the JSON reply with Gson, calls the view and closes
 * the dialog. The view is held in the public face field.
 */
package com.elsanix.myframe.ui.vip.uip;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.beans.vip.MyOrderBean;
import com.elsanix.myframe.beans.vip.MyShanChuBean;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.List;

/**
 * Vip订单 取消 P
 */
public class VipOrderCancleUIP extends PresenterBase {
    public VipOrderCancleUIface face;

    public VipOrderCancleUIP(VipOrderCancleUIface face, FragmentActivity activity) {
        this.face = face;
        setActivity(activity);
    }

    /**
     * Sets neither face nor activity; face must be assigned before a request, because every
     * callback calls it.
     */
    public VipOrderCancleUIP() {
    }

    public void getVipOrderCancle(final String type, final String pagerSize) {
        // type, the fixed size "10" and pagerSize are sent in that order; pagerSize "1" replaces
        // the view's rows and any other value appends them.
        showProgressDialog();
        NetworkUtils.getNetworkUtils().getStuMyOrders(type, "10", pagerSize, new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                final Gson gson = new Gson();
                MyOrderBean myOrderBean = gson.fromJson(result, MyOrderBean.class);
                List<MyOrderBean.DataBean.OrderInfoBean.OrderListBean> orderList =
                        myOrderBean.getData().getOrderInfo().getOrderList();
                // pageTotal is a string, so "5" is parsed to 5 before the rows are passed on.
                face.setPagerTotal(Integer.parseInt(myOrderBean.getData().getOrderInfo().getPageTotal()));
                if ("1".equals(pagerSize))
                    face.setVipOrderCancle(orderList);
                else
                    face.addVipOrderCancle(orderList);
                dismissProgressDialog();
            }


            @Override
            public void onHttpOver() {
                super.onHttpOver();
                // Both onHttpOver and onFailure call getDatas.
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
     * 订单删除
     */
    public void getShanChu(String id) {
        showProgressDialog();
        NetworkUtils.getNetworkUtils().getShanChu(id, new HttpBack<String>() {
            @Override
            public void onFailure(String error, String msg) {
                super.onFailure(error, msg);
                dismissProgressDialog();
            }

            @Override
            public void onHttpOver() {
                super.onHttpOver();
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Gson gson = new Gson();
                MyShanChuBean myShanChuBean = gson.fromJson(result, MyShanChuBean.class);
                if (!TextUtils.isEmpty(myShanChuBean.getSuccess() + "")) {
                    // Only a success of 1, compared as the text "1", refreshes the view and shows
                    // the 删除成功 toast through makeText.
                    if ("1".equals(myShanChuBean.getSuccess() + "")) {
                        face.getFresh();
                        makeText("删除成功");
                    }
                }
                dismissProgressDialog();
            }
        });
    }


    /**
     * set and add receive a page of rows, setPagerTotal the count, getDatas the end of a list
     * request, getFresh a finished delete.
     */
    public static interface VipOrderCancleUIface {
        void setVipOrderCancle(List<MyOrderBean.DataBean.OrderInfoBean.OrderListBean> body);

        void setPagerTotal(int pages);

        void addVipOrderCancle(List<MyOrderBean.DataBean.OrderInfoBean.OrderListBean> body);

        void getDatas();

        void getFresh();
    }
}
