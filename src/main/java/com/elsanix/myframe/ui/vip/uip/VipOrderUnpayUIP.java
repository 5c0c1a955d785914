/*
 * Loads unpaid orders ten per page. getVipOrderUnpay shows a dialog and requests getStuMyOrders
 * for the given type and page, then parses MyOrderBean and reports the page total. It calls
 * setVipOrderUnpay for pager "1" and addVipOrderUnpay for any other page. onHttpOver and onFailure
 * both call getDatas and dismiss the dialog.
 */
package com.elsanix.myframe.ui.vip.uip;

import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.beans.vip.MyOrderBean;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.List;

/**
 * Vip订单 待付款 P
 */
public class VipOrderUnpayUIP extends PresenterBase {
    private VipOrderUnpayUIface face;

    public VipOrderUnpayUIP(VipOrderUnpayUIface face, FragmentActivity activity) {
        this.face = face;
        setActivity(activity);
    }

    /**
     * pager is the page number; "1" replaces the list, any other page appends.
     */
    public void getVipOrderUnpay(String type, final String pager) {
        showProgressDialog();
        NetworkUtils.getNetworkUtils().getStuMyOrders(type, "10", pager, new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                MyOrderBean myOrderBean = new Gson().fromJson(result, MyOrderBean.class);
                List<MyOrderBean.DataBean.OrderInfoBean.OrderListBean> orderList =
                        myOrderBean.getData().getOrderInfo().getOrderList();
                // The page total is parsed before the list is delivered, so a non-numeric value
                // throws and the view gets no rows from that reply.
                face.setPagerTotal(Integer.parseInt(myOrderBean.getData().getOrderInfo().getPageTotal()));
                // Page "1" is a fresh load; for example, pager "2" with eight orders adds those
                // eight after the existing rows.
                if ("1".equals(pager))
                    face.setVipOrderUnpay(orderList);
                else
                    face.addVipOrderUnpay(orderList);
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
     * getDatas takes no arguments and is the view's hook, called from onHttpOver and onFailure.
     */
    public interface VipOrderUnpayUIface {
        void setVipOrderUnpay(List<MyOrderBean.DataBean.OrderInfoBean.OrderListBean> orderLists);

        void addVipOrderUnpay(List<MyOrderBean.DataBean.OrderInfoBean.OrderListBean> orderLists);

        void setPagerTotal(int pagerTotal);

        void getDatas();
    }
}
