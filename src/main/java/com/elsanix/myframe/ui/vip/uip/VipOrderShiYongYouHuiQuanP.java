/*
 * Presenter that sends a coupon card id through the same getLingQu request as the claim presenter
 * and forwards the raw reply string to its view. The dialog is shown before the request and closed
 * by every callback.
 */
package com.elsanix.myframe.ui.vip.uip;

import android.support.v4.app.FragmentActivity;

import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

/**
 * 使用VIP优惠券订单 P
 */
public class VipOrderShiYongYouHuiQuanP extends PresenterBase {
    /**
     * Typed with this class's own nested interface, distinct from the same-named one in the claim
     * presenter.
     */
    public VipOrderLingQuYouHuiQuanUIface face;

    public VipOrderShiYongYouHuiQuanP(VipOrderLingQuYouHuiQuanUIface face, FragmentActivity activity) {
        this.face = face;
        setActivity(activity);
    }

    /**
     * 获取 领取VIP 优惠券订单
     */
    public void getLingQuYouHuiQuan(String couponCardId) {
        // onSuccess delivers the body; onHttpOver and onFailure both report getLingQuFailure.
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
     * Has the same name and methods as the claim presenter's interface, yet is a separate type.
     */
    public static interface VipOrderLingQuYouHuiQuanUIface {
        void getLingQuYouHuiQuan(String result);

        void getLingQuFailure();
    }
}
