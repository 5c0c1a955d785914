/*
 * Presenter that requests one order's payment settings while the progress dialog shows, parses the
 * reply into CmbPayBean with Gson and hands it to the view; the dialog closes in onHttpOver.
 */
package com.elsanix.myframe.ui.home.homeuip;

import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.beans.CmbPayBean;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

/**
 * 招行支付 P: fetches the payment settings of one order; the view checks success itself.
 */
public class CmbPayP extends PresenterBase {
    private CmbPayUIface face;

    public CmbPayP(CmbPayUIface face, FragmentActivity activity) {
        this.face = face;
        setActivity(activity);
    }

    /**
     * c and orderNo go to the request as given; the constructor's setActivity supplies the context
     * the dialog needs.
     */
    public void getPayConfig(String c, String orderNo) {
        showProgressDialog();
        NetworkUtils.getNetworkUtils().getCMBPay(c, orderNo, new HttpBack<String>() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                face.getCMBpay(new Gson().fromJson(t, CmbPayBean.class));
            }

            @Override
            public void onHttpOver() {
                super.onHttpOver();
                dismissProgressDialog();
            }
        });
    }

    public interface CmbPayUIface {
        void getCMBpay(CmbPayBean cmbPayBean);
    }
}
