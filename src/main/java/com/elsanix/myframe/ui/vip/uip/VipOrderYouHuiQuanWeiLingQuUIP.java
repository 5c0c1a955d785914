/*
 * Presenter that fetches a coupon list for a type and product ids through getDaiLingQu and passes
 * the raw JSON string to the view. Only success reaches the view; onHttpOver and onFailure just
 * close the progress dialog.
 */
package com.elsanix.myframe.ui.vip.uip;

import android.support.v4.app.FragmentActivity;

import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

/**
 * VIP优惠券
 */
public class VipOrderYouHuiQuanWeiLingQuUIP extends PresenterBase {
    public VipOrderYouHuiQuanWeiLingQuUIface face;

    public VipOrderYouHuiQuanWeiLingQuUIP(VipOrderYouHuiQuanWeiLingQuUIface face, FragmentActivity activity) {
        this.face = face;
        setActivity(activity);
    }

    /**
     * 获取优惠券列表, page 未被使用
     */
    public void getYouHuiQuanWeiLingQu(String type, String productIDs, String page) {
        // type and productIDs are forwarded as given, and the body is not parsed here, so decoding
        // is left to the view.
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
     * Single callback that receives the unparsed list reply.
     */
    public static interface VipOrderYouHuiQuanWeiLingQuUIface {
        void getYouHuiQuanWeiLingQu(String result);
    }
}
