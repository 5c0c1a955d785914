/*
 * Presenter that sends the third-party login request and hands the returned user back to the
 * screen through LoginFragmentUIface.
 */
package com.elsanix.myframe.ui.login;

import android.support.v4.app.FragmentActivity;

import cn.jpush.android.api.JPushInterface;

import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Log;
import com.elsanix.myframe.beans.UserBean;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.NetworkUtils;

public class LoginP extends PresenterBase {
    private LoginFragmentUIface face;
    private LoginP presenter;

    public LoginP(LoginFragmentUIface face, FragmentActivity activity) {
        this.face = face;
        this.setActivity(activity);
    }





    /**
     * 三方登录
     *
     * @param type
     * @param authorize
     */
    public void login(final String type, final String authorize) {
        // The dialog shown here is closed in onHttpOver.
        showProgressDialog();
        NetworkUtils.getNetworkUtils().getThirdLogins(type, authorize, new HttpBack<UserBean>() {

            @Override
            public void onFailure(String tag, String msg) {

                makeText(msg);
                super.onFailure(tag, msg);
            }

            @Override
            public void onSuccess(UserBean result) {
                super.onSuccess(result);

                // On success it registers the user's encrypted id as the push alias, then returns
                // the result. authorize goes back as the token so the view can forward it to
                // registration.
                JPushInterface.setAlias(application.getApplicationContext(), 123456, result.getIdEncrypt());
                Log.e("IdEncrypt", result.getIdEncrypt());
                face.loginIn(result, authorize, type);

            }

            @Override
            public void onHttpOver() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Callback implemented by LoginActivity; token is the platform uid and type the numeric
     * platform code.
     */
    public interface LoginFragmentUIface {
        void loginIn(final UserBean result, final String token, final String type);
    }
}
