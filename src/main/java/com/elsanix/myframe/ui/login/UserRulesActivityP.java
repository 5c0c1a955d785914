/*
 * Fetches the user agreement from the server and hands it to the view through
 * UserRulesActivityface.getOrder.
 */
package com.elsanix.myframe.ui.login;

import android.support.v4.app.FragmentActivity;

import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.beans.OrderDetailsBeanX;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

public class UserRulesActivityP extends PresenterBase {
    private UserRulesActivityface face;
    public UserRulesActivityP(UserRulesActivityface face, FragmentActivity activity) {
        this.face = face;
        this.setActivity(activity);
    }


    public void getAgreements() {

        showProgressDialog();
        NetworkUtils.getNetworkUtils().getAgreements("0", new HttpBack<OrderDetailsBeanX>() {
            @Override
            public void onSuccess(OrderDetailsBeanX result) {
                super.onSuccess(result);
                face.getOrder(result);
                // The dialog is closed both here and in onHttpOver. On failure nothing reaches the
                // view, so the TextView is never filled.
                dismissProgressDialog();
            }

            @Override
            public void onFailure(String tag, String msg) {
                super.onFailure(tag, msg);
            }

            @Override
            public void onHttpOver() {
                super.onHttpOver();
                dismissProgressDialog();
            }
        });
    }
    public interface UserRulesActivityface{
        void getOrder(OrderDetailsBeanX orderDetailsBeanX);
    }
}
