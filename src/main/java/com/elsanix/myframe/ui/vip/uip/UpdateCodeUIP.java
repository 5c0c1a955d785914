/*
 * Sends the old and new password to updatePwds. When the reply's success field is "1", it shows a
 * confirmation and closes the current activity; on failure it shows the server message.
 */
package com.elsanix.myframe.ui.vip.uip;

import com.alibaba.fastjson.JSON;
import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

/**
 * 修改密码 P; no dialog is shown.
 */
public class UpdateCodeUIP extends PresenterBase {

    public void getChangeCode(String oldPwd, String newPwd) {
        NetworkUtils.getNetworkUtils().updatePwds(oldPwd, newPwd, new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // A refusal reaches onSuccess too, with success 0, and then onFailure.
                if ("1".equals(JSON.parseObject(result).getString("success"))) {
                    makeText("修改成功");
                    // getActivity returns the activity held by PresenterBase, and finishing it
                    // closes that screen.
                    getActivity().finish();
                }
            }

            @Override
            public void onFailure(String error, String msg) {
                super.onFailure(error, msg);
                makeText(msg);
            }
        });
    }
}
