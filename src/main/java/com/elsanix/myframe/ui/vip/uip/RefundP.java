/*
 * Submits a refund request for an order number with a description. It tells RefundInface.onScuess
 * when the onSuccess callback fires. The progress dialog shown before the request is dismissed
 * only in onHttpOver.
 */
package com.elsanix.myframe.ui.vip.uip;

import android.support.v4.app.FragmentActivity;

import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

public class RefundP extends PresenterBase {
    private RefundInface inface;

    public RefundP(RefundInface inface, FragmentActivity activity) {
        this.inface = inface;
        setActivity(activity);
    }

    public void setRefund(String orderno, String descibe) {
        showProgressDialog();
        NetworkUtils.getNetworkUtils().setRefund(orderno, descibe, new HttpBack<String>() {
            @Override
            public void onFailure(String tag, String msg) {
                super.onFailure(tag, msg);
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // The reply body is not parsed, so any onSuccess call counts as success for the
                // view, whatever the body holds.
                inface.onScuess();
            }

            @Override
            public void onHttpOver() {
                super.onHttpOver();
                dismissProgressDialog();
            }
        });
    }

    public interface RefundInface {
        public void onScuess();
    }
}
