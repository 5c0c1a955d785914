/*
 * Starts three payment-related requests for an order: the ZFB pay request, the WeChat pay request
 * and the bank-display check. Each one reports its result to the PayUIface given at construction.
 * Each method shows the PresenterBase progress dialog before sending and dismisses it in
 * onHttpOver(List), which runs when the request ends. The constructor calls setActivity, which the
 * dialog calls rely on.
 */
package com.elsanix.myframe.ui.home.homeuip;

import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.beans.ApiRequest;
import com.elsanix.myframe.beans.PaysBean;
import com.elsanix.myframe.beans.WXPayBean;
import com.elsanix.myframe.beans.vip.BankShowBean;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.List;

/**
 * 微信支付
 */

public class PayUIP extends PresenterBase {
    private PayUIP presenter;
    private PayUIface face;

    public PayUIP(PayUIface face, FragmentActivity activity) {
        this.face = face;
        setActivity(activity);
    }

    public void getZFBpays(String paytype, String underorder, String totalPrice, String proTitle) {
        showProgressDialog();
        NetworkUtils.getNetworkUtils().getZFBPay(paytype, underorder, totalPrice, proTitle, new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Gson gson = new Gson();
                // The string result is parsed here with Gson into PaysBean, and only the order
                // info inside its data is forwarded.
                PaysBean paysBean = gson.fromJson(result, PaysBean.class);
                face.getZFBpay(paysBean.getData().getOrderinfo());
            }

            @Override
            public void onHttpOver(List<String> listHttp) {
                super.onHttpOver(listHttp);
                dismissProgressDialog();
            }
        });
    }

    public void getWXpays(String paytype, String underorder, String totalPrice, String proTitle) {
        showProgressDialog();
        // The callback is typed WXPayBean, so the result arrives already typed and is forwarded
        // without parsing here.
        NetworkUtils.getNetworkUtils().getWXPay(paytype, underorder, totalPrice, proTitle, new HttpBack<WXPayBean>() {
            @Override
            public void onSuccess(WXPayBean result) {
                super.onSuccess(result);
                face.getWXpay(result);
            }

            @Override
            public void onHttpOver(List<String> listHttp) {
                super.onHttpOver(listHttp);
                dismissProgressDialog();
            }
        });

    }

    public void getBankShow(String ordernumber) {
        showProgressDialog();
        NetworkUtils.getNetworkUtils().getBankShow( ordernumber,new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                    // The dialog is dismissed here before parsing as well as in onHttpOver.
                    dismissProgressDialog();
                // ApiRequest.fromJson parses the response with BankShowBean as its data type, and
                // only the showStatus flag is passed on to the view.
                ApiRequest<BankShowBean> apiRequest = ApiRequest.fromJson(result, BankShowBean.class);
                face.isShow(apiRequest.getData().isShowStatus());
            }

            @Override
            public void onHttpOver(List<String> listHttp) {
                super.onHttpOver(listHttp);
                    dismissProgressDialog();
            }
        });
    }

    /**
     * The view implements these: getZFBpay receives the order info string, getWXpay the WeChat
     * bean and isShow the bank display flag.
     */
    public interface PayUIface {
        void getZFBpay(String result);
        void getWXpay(WXPayBean result);
        void isShow(boolean show);
    }
}
