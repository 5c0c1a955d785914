/*
 * Requests the coupons available for a product through NetworkUtils and hands the raw response
 * string to the callback given to the constructor. Only success reaches the callback; failure and
 * completion just run the HttpBack defaults, and no progress dialog is shown.
 */
package com.elsanix.myframe.ui.home.homeuip;

import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

/**
 * 领取优惠券
 */

public class OrderYouHuiQuanUIP extends PresenterBase {
    public OrderYouHuiQuanUIPface face;
    public OrderYouHuiQuanUIP(OrderYouHuiQuanUIPface face) {
        this.face = face;
    }

    public void getYouHuiQuanQu(String type,String proID, String pager) {
        NetworkUtils.getNetworkUtils().getDaiLingQu(type,proID, new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // The JSON string is passed on unparsed, so the implementer of the callback must
                // parse it.
                face.getYouHuiQuanQu(result);
            }

            @Override
            public void onHttpOver() {
                super.onHttpOver();
            }

            @Override
            public void onFailure(String tag, String msg) {
                super.onFailure(tag, msg);
            }
        });
    };

    public interface OrderYouHuiQuanUIPface {
        void getYouHuiQuanQu(String result);
    }
}
