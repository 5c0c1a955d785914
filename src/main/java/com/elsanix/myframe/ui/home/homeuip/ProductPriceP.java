/*
 * Fetches a product's price by ID and passes the raw response string to the ProductsPricefaceP
 * callback. The PresenterBase progress dialog is shown at the start and dismissed from both
 * onFailure and onHttpOver.
 */
package com.elsanix.myframe.ui.home.homeuip;

import android.support.v4.app.FragmentActivity;

import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

/**
 * 底部获取价格
 */

public class ProductPriceP extends PresenterBase{
    private ProductsPricefaceP face;

    public ProductPriceP(ProductsPricefaceP face, FragmentActivity activity) {
        this.face = face;
        setActivity(activity);
    }

    public void getProductsPrice(String proID) {
        showProgressDialog();
        NetworkUtils.getNetworkUtils().getProductPrice(proID, new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                // The callback runs before super.onSuccess, so the view gets the result before the
                // base handling.
                face.getProductsPrice(result);
                super.onSuccess(result);
            }

            @Override
            public void onFailure(String tag, String msg) {
                super.onFailure(tag, msg);
                dismissProgressDialog();
            }

            @Override
            public void onHttpOver() {
                // Unlike onFailure, this override does not call super.
                dismissProgressDialog();
            }
        });
    }
    public interface ProductsPricefaceP{
        void getProductsPrice(String result);
    }

}
