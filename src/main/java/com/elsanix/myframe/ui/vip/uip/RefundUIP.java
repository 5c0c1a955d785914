/*
 * Fetches the refund warning for one order number, parses it with Gson into MyRefundBean, and
 * passes its data object to OnPayComleteUiInface. The class keeps its own activity field, set only
 * by the two-argument constructor. It uses that field to decide whether the progress dialog is
 * shown and dismissed.
 */
package com.elsanix.myframe.ui.vip.uip;

import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.beans.vip.MyRefundBean;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.List;

/**
 * 我的退款
 */
public class RefundUIP extends PresenterBase {
    private OnPayComleteUiInface inface;
    /**
     * Null when built with the one-argument constructor. Both dialog calls check this field, so
     * that path runs with no dialog at all.
     */
    private FragmentActivity activity;

    public RefundUIP(OnPayComleteUiInface inface, FragmentActivity activity) {
        this.activity = activity;
        this.inface = inface;
        setActivity(activity);
    }

    /**
     * No setActivity call is made here, which leaves the activity null for this presenter.
     */
    public RefundUIP(OnPayComleteUiInface inface) {
        this.inface = inface;
    }


    public void getOrederRefundWarning(String ordernumber) {
        if (activity != null) {
            showProgressDialog();
        }
        NetworkUtils.getNetworkUtils().getOrederRefundWarning(ordernumber, new HttpBack<String>() {
            @Override
            public void onFailure(String tag, String msg) {
                super.onFailure(tag, msg);
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Gson gson = new Gson();
                MyRefundBean myRefundBean = gson.fromJson(result, MyRefundBean.class);
                // Only the data part of the reply reaches the view, not the whole bean.
                inface.getOrederRefundWarning(myRefundBean.getData());
            }

            @Override
            public void onHttpOver(List<String> listHttp) {
                // The list-taking onHttpOver overload is the one overridden here.
                super.onHttpOver(listHttp);
                if (activity != null) {
                    dismissProgressDialog();
                }
            }
        });
    }

    public interface OnPayComleteUiInface {
        public void getOrederRefundWarning(MyRefundBean.DataBean dataBean);
    }

}
