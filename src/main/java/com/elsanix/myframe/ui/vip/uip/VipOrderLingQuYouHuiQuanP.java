/*
 * Presenter that claims a VIP coupon by card id through getLingQu and hands the raw reply string
 * to the view without parsing it. The progress dialog opens before the request, and each callback
 * closes it.
 */
package com.elsanix.myframe.ui.vip.uip;

import android.support.v4.app.FragmentActivity;

import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

/**
 * 领取VIP优惠券订单 P
 */
public class VipOrderLingQuYouHuiQuanP extends PresenterBase {
    public VipOrderLingQuYouHuiQuanUIface face;

    public VipOrderLingQuYouHuiQuanP(VipOrderLingQuYouHuiQuanUIface face, FragmentActivity activity) {
        this.face = face;
        setActivity(activity);
    }

    /**
     * 获取 领取VIP 优惠券订单
     */
    public void getLingQuYouHuiQuan(String couponCardId) {
        // onSuccess passes the unparsed body to getLingQuYouHuiQuan, while onHttpOver and
        // onFailure each call getLingQuFailure.
        showProgressDialog();
        NetworkUtils.getNetworkUtils().getLingQu(couponCardId, new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                face.getLingQuYouHuiQuan(result);
                dismissProgressDialog();
            }

            @Override
            public void onHttpOver() {
                super.onHttpOver();
                face.getLingQuFailure();
                dismissProgressDialog();
            }

            @Override
            public void onFailure(String error, String msg) {
                super.onFailure(error, msg);
                face.getLingQuFailure();
                dismissProgressDialog();
            }
        });
    }

    /**
     * The view contract has one call for the reply body and one for the other outcomes.
     */
    public static interface VipOrderLingQuYouHuiQuanUIface {
        void getLingQuYouHuiQuan(String result);
        void getLingQuFailure();
    }
}
