/*
 * Loads the study report. getPassport shows a dialog, calls the passport endpoint, parses the
 * whole response as PassportBean and passes it to the view's callback. A failure is toasted, and
 * the dialog closes in onHttpOver.
 */
package com.elsanix.myframe.ui.vip.uip;

import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.beans.vip.PassportBean;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

/**
 * 研学报告 P
 */
public class PassportUIP extends PresenterBase {
    private PassportInfc face;

    public PassportUIP(PassportInfc face, FragmentActivity activity) {
        this.face = face;
        setActivity(activity);
    }

    public void getPassport() {
        showProgressDialog();
        NetworkUtils.getNetworkUtils().getPassport(new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // The full bean is passed, not only its data, so the view unpacks it itself.
                face.getPassport(new Gson().fromJson(result, PassportBean.class));
            }

            @Override
            public void onFailure(String error, String msg) {
                super.onFailure(error, msg);
                makeText(msg);
            }

            @Override
            public void onHttpOver() {
                super.onHttpOver();
                dismissProgressDialog();
            }
        });
    }

    /**
     * The view's getPassport is a callback that receives the result; it does not fetch anything.
     */
    public interface PassportInfc {
        void getPassport(PassportBean passportBean);
    }
}
