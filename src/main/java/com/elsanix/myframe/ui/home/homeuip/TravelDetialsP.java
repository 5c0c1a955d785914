/*
 * Loads a product's details and checks whether the product has been bought, both by product ID.
 * Both results go to the TravelDetialsfaceP callback. Each request shows the PresenterBase
 * progress dialog and dismisses it in onFailure and in onHttpOver. The detail request hands over
 * an already typed ProductBean, while the purchase check parses its string response here. Only the
 * purchase check tells the view when it fails.
 */
package com.elsanix.myframe.ui.home.homeuip;

import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.beans.IfBuyProBean;
import com.elsanix.myframe.beans.homebean.ProductBean;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

/**
 * 查看详情
 */

public class TravelDetialsP extends PresenterBase{
    private TravelDetialsfaceP face;

    public TravelDetialsP(TravelDetialsfaceP face, FragmentActivity activity) {
        this.face = face;
        setActivity(activity);
    }

    public void getViewProducts(String proID) {
        showProgressDialog();
        // The callback is typed ProductBean, so the bean is forwarded directly.
        NetworkUtils.getNetworkUtils().getProDetails(proID, new HttpBack<ProductBean>() {
            @Override
            public void onSuccess(ProductBean productBean) {
                face.getTravelDetials(productBean);
                super.onSuccess(productBean);
            }

            @Override
            public void onFailure(String tag, String msg) {
                super.onFailure(tag, msg);
                dismissProgressDialog();
            }

            @Override
            public void onHttpOver() {
                dismissProgressDialog();
            }
        });
    }

    public void getIfBuyProducts(String proID) {
        showProgressDialog();
        NetworkUtils.getNetworkUtils().getIfBuyProducts(proID, new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                // The string response is parsed with Gson here, and only its data part reaches the
                // view.
                IfBuyProBean ifBuyProBean = gson.fromJson(result, IfBuyProBean.class);
                face.getIfBuyProductsSuccess(ifBuyProBean.getData());
                super.onSuccess(result);
            }

            @Override
            public void onFailure(String tag, String msg) {
                 // Unlike getViewProducts, failure is reported to the view, and super.onFailure is
                 // not called here.
                 face.getIfBuyProductsFailure();
                dismissProgressDialog();
            }

            @Override
            public void onHttpOver() {
                dismissProgressDialog();
            }
        });
    }

    public interface TravelDetialsfaceP{
        void getTravelDetials(ProductBean productBean);
        void getIfBuyProductsSuccess(IfBuyProBean.DataBean success);
        void getIfBuyProductsFailure();
    }

}
