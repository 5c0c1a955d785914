/*
 * Presenter for the password-reset screen that sends the verification code request and the reset
 * request through NetworkUtils. Both show the PresenterBase progress dialog, show the server
 * message on failure and dismiss the dialog in onHttpOver. A successful code send calls sendOut on
 * the view to start its countdown. A successful reset stores the returned UserBean on the
 * application, shows a toast and finishes the activity.
 */
package com.elsanix.myframe.ui.login;

import android.support.v4.app.FragmentActivity;

import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.beans.UserBean;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

public class FindCodeP extends PresenterBase {

    private FindCodeP presenter;
    private FastLoginFragmentUIface face;

    public FindCodeP(FastLoginFragmentUIface face, FragmentActivity activity) {

        this.face=face;
        setActivity(activity);
    }

    /**
     * Sends the account, the new password and the code to the find-password request.
     */
    public void login(String account,String pwd,String code){
        showProgressDialog();
        NetworkUtils.getNetworkUtils().getFindPwds(account, pwd,code, new HttpBack<UserBean>() {
            @Override
            public void onFailure(String tag, String msg) {
                makeText(msg);
                super.onFailure(tag, msg);
            }

            @Override
            public void onSuccess(UserBean result) {
                super.onSuccess(result);
                // The returned user replaces the application's stored UserBean before the activity
                // closes.
                application.setUserBean(result);
                makeText("修改成功");
                getActivity().finish();
            }

            @Override
            public void onHttpOver() {
                dismissProgressDialog();
            }
        });
    }

    public void getSendCodes(String tel) {
        showProgressDialog();
        NetworkUtils.getNetworkUtils().getSendCodes(tel, new HttpBack<String>() {
            @Override
            public void onFailure(String tag, String msg) {
                makeText(msg);
                super.onFailure(tag, msg);
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // This triggers the view's countdown, so the send button stays enabled if the
                // request fails.
                face.sendOut();
            }

            @Override
            public void onHttpOver() {
                dismissProgressDialog();
            }
        });
    }

    public interface FastLoginFragmentUIface{
        void sendOut();
    }

}
