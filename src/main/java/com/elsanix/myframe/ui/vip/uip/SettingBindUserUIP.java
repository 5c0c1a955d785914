/*
 * Requests the bound accounts from the server, taking the type and authorization strings from
 * SettingBindUserUIface when the call is made. The reply is not parsed or passed to the view. The
 * two success overrides only call their superclass versions, and onHttpOver only dismisses the
 * progress dialog.
 */
package com.elsanix.myframe.ui.vip.uip;

import android.support.v4.app.FragmentActivity;

import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

import java.util.List;

public class SettingBindUserUIP extends PresenterBase {
    private SettingBindUserUIface face;

    public SettingBindUserUIP(SettingBindUserUIface face, FragmentActivity activity) {
        this.face = face;
        setActivity(activity);
    }

    private SettingBindUserUIP presenter;

    public void getSettingBind() {
        showProgressDialog();
        // getType and getAuthorize are read when getSettingBind runs, so the view must be able to
        // answer them at that moment.
        NetworkUtils.getNetworkUtils().getBindAccounts(face.getType(), face.getAuthorize(), new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);

            }

            // Both onSuccess overloads are overridden: the one taking a String and the one taking
            // a List of strings.
            @Override
            public void onSuccess(List<String> list) {
                super.onSuccess(list);

            }

            @Override
            public void onHttpOver() {

                // This override does not call the superclass onHttpOver.
                dismissProgressDialog();
            }
        });
    }

    public interface SettingBindUserUIface {
        String getType();

        String getAuthorize();
    }
}
