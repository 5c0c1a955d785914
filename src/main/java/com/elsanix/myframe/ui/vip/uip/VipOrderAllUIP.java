/*
 * Presenter for the full VIP order list: it fetches orders ten per page, deletes an order and
 * cancels an order, and reports each outcome to a VipOrderAllUIface view. Every request opens the
 * PresenterBase progress dialog first, and each callback closes it again. JSON replies are parsed
 * with Gson into MyOrderBean or MyShanChuBean before the view is called. Callbacks read the public
 * face field when the reply lands, so it must be set before any request.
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
 * Vip订单 全部 P
 */
public class VipOrderAllUIP extends PresenterBase {
    /**
     * Read by every callback at reply time, so replacing it during a request sends the reply to
     * the new view.
     */
    public VipOrderAllUIface face;

    public VipOrderAllUIP(VipOrderAllUIface face, FragmentActivity activity) {
        this.face = face;
        setActivity(activity);
    }

    /**
     * Does not call setActivity, unlike the two-argument form.
     */
    public VipOrderAllUIP(VipOrderAllUIface face) {
        this.face = face;
    }


    /**
     * 获取 vip 订单 "全部" 信息
     */
    public void getVipOrderAll(final String pager) {
        // The page size is fixed at "10" and pager is sent as given; pager "1" goes to
        // setVipOrderUnpay, and any other page, such as "2", goes to addVipOrderUnpay.
        showProgressDialog();
        NetworkUtils.getNetworkUtils().getStuMyOrdersAll( "10", pager, new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                final Gson gson = new Gson();
                MyOrderBean myOrderBean = gson.fromJson(result, MyOrderBean.class);
                List<MyOrderBean.DataBean.OrderInfoBean.OrderListBean> orderList =
                        myOrderBean.getData().getOrderInfo().getOrderList();

                // The total page count arrives as a string and is parsed, so "3" becomes 3; it
                // reaches the view before the rows do.
                face.setPagerTotal(Integer.parseInt(myOrderBean.getData().getOrderInfo().
                        getPageTotal()));
                if ("1".equals(pager))
                    face.setVipOrderUnpay(orderList);
                else {
                    face.addVipOrderUnpay(orderList);
                }
                dismissProgressDialog();
            }

            @Override
            public void onHttpOver() {
                super.onHttpOver();
                // onHttpOver and onFailure both call getDatas.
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
    public void getShanChu(String id){
        // Deletion calls getFresh only when the parsed success is 1; any other value, such as 0,
        // only closes the dialog.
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
                Gson gson=new Gson();
                MyShanChuBean myShanChuBean = gson.fromJson(result, MyShanChuBean.class);
                // getSuccess() is turned into text first, so 1 becomes "1" and is compared as a
                // string.
                if (!TextUtils.isEmpty(myShanChuBean.getSuccess() + "")) {
                    if ("1".equals(myShanChuBean.getSuccess() + "")) {
                        face.getFresh();
                    }
                }
                dismissProgressDialog();
            }
        });
    }

    /**
     * 取消 我的 订单
     *
     * @param orderID 订单id
     */
    public void delOrderDetail(String orderID) {
        // Cancellation sends the order id and overrides only onSuccess and onFailure, with no
        // onHttpOver handler.
        showProgressDialog();
        NetworkUtils.getNetworkUtils().cancelStuMyOrders(orderID, new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // A refusal reaches onSuccess too, with success 0; only a done cancel is reported.
                if (new Gson().fromJson(result, MyShanChuBean.class).getSuccess() == 1) {
                    face.getCancle();
                }
                dismissProgressDialog();
            }

            @Override
            public void onFailure(String error, String msg) {
                super.onFailure(error, msg);
                dismissProgressDialog();
            }
        });
    }

    /**
     * set and add methods deliver a page of rows, setPagerTotal the page count, getDatas the end
     * of a list request, getFresh a finished delete and getCancle a finished cancel.
     */
    public static interface VipOrderAllUIface {
        void setVipOrderUnpay(List<MyOrderBean.DataBean.OrderInfoBean.OrderListBean> body);

        void setPagerTotal(int pages);

        void addVipOrderUnpay(List<MyOrderBean.DataBean.OrderInfoBean.OrderListBean> body);

        void getCancle();

        void getDatas();

        void getFresh();
    }
}
