/*
 * Sends the same coupon-claim request, but the view is passed with each call instead of held in a
 * field. One presenter can therefore serve several callers, each with its own callback target.
 */
package com.elsanix.myframe.ui.vip.uip;

import android.support.v4.app.FragmentActivity;

import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

/**
 * Holds only the activity, so no view state is kept between calls.
 */
public class VipOrderLingQuYouHuiQuanTestP extends PresenterBase {
    public VipOrderLingQuYouHuiQuanTestP(FragmentActivity activity) {
        setActivity(activity);
    }

    /**
     * 获取 领取VIP 优惠券订单
     */
    public void getLingQuYouHuiQuan(String couponCardId, final VipOrderLingQuYouHuiQuanUIface face) {
        // face is final so the anonymous callback can capture it; the body goes to
        // getLingQuYouHuiQuan, and onHttpOver and onFailure call getLingQuFailure.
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
     * Same methods as the other coupon interfaces, but a separate nested type, so a view must
     * implement this one to be passed here.
     */
    public static interface VipOrderLingQuYouHuiQuanUIface {
        void getLingQuYouHuiQuan(String result);

        void getLingQuFailure();
    }
}
