/*
 * Fetches split-payment data for an order number, parses the reply into SplitPaymentBean with
 * Gson, and hands the whole bean to SplitPaymentInface. The progress dialog is shown before the
 * request and dismissed in onHttpOver.
 */
package com.elsanix.myframe.ui.vip.uip;

import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.beans.vip.SplitPaymentBean;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

public class SplitPaymentUIP extends PresenterBase {
    private SplitPaymentInface face;

    public SplitPaymentUIP(SplitPaymentInface face, FragmentActivity activity) {
        this.face = face;
        setActivity(activity);
    }

    public void getSplitPayment(String ordernumber) {
        showProgressDialog();
        NetworkUtils.getNetworkUtils().getSplitPayment(ordernumber, new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Gson gson = new Gson();
                SplitPaymentBean splitPaymentBean = gson.fromJson(result, SplitPaymentBean.class);
                // The bean goes to the view without any field being read, so the view must deal
                // with its contents.
                face.getSplitPayment(splitPaymentBean);
            }

            @Override
            public void onFailure(String tag, String msg) {
                super.onFailure(tag, msg);
            }

            @Override
            public void onHttpOver() {
                dismissProgressDialog();
            }
        });
    }

    public interface SplitPaymentInface {
        public void getSplitPayment(SplitPaymentBean splitPaymentBean);
    }
}
