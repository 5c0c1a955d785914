package com.elsanix.myframe.ui.vip.uip;

import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

/**
 * 修改密码 P; built without an activity, so no dialog is shown.
 */
public class UpdateCodeUIP extends PresenterBase {

    public void getChangeCode(String oldPwd, String newPwd) {
        NetworkUtils.getNetworkUtils().updatePwds(oldPwd, newPwd, new HttpBack<String>() {
            @Override
            public void onFailure(String error, String msg) {
                super.onFailure(error, msg);
                makeText(msg);
            }
        });
    }
}
