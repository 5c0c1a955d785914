/*
 * Presenter that issues the same getDaiLingQu coupon-list request, with a type and product ids,
 * and passes the raw reply to the view. The view hears only of success; the other callbacks just
 * close the dialog.
 */
package com.elsanix.myframe.ui.vip.uip;

import android.support.v4.app.FragmentActivity;

import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

/**
 * VIP优惠券
 */
public class VipOrderYouHuiQuanWeiShiYongUIP extends PresenterBase {
    /**
     * Typed with this class's own nested interface, not the same-named one in
     * VipOrderYouHuiQuanWeiLingQuUIP.
     */
    public VipOrderYouHuiQuanWeiLingQuUIface face;

    public VipOrderYouHuiQuanWeiShiYongUIP(VipOrderYouHuiQuanWeiLingQuUIface face, FragmentActivity activity) {
        this.face = face;
        setActivity(activity);
    }

    /**
     * 获取优惠券列表, page 未被使用
     */
    public void getYouHuiQuanWeiLingQu(String type, String productIDs, String page) {
        // type and productIDs go out unchanged, and decoding the JSON reply is left to the view.
        showProgressDialog();
        NetworkUtils.getNetworkUtils().getDaiLingQu(type, productIDs, new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                face.getYouHuiQuanWeiLingQu(result);
                dismissProgressDialog();
            }

            @Override
            public void onHttpOver() {
                super.onHttpOver();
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
     * One callback for the raw list reply; a view serving both coupon presenters must implement
     * both nested types.
     */
    public static interface VipOrderYouHuiQuanWeiLingQuUIface {
        void getYouHuiQuanWeiLingQu(String result);
    }
}
