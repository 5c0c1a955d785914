/*
 * Presenter for registration. It checks whether a phone number already exists, requests the SMS
 * code and submits the registration. phoneIsexisted chains into getSendCodes only when the server
 * reports the number absent, and getSendCodes calls sendOut on success. register stores the
 * returned user in the application and closes both this screen and LoginActivity.
 */
package com.elsanix.myframe.ui.login;

import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.network.HttpBack;
import com.elsanix.myframe.beans.BaseBean;
import com.elsanix.myframe.beans.UserBean;
import com.elsanix.myframe.ui.PresenterBase;
import com.elsanix.myframe.utils.MatidalUIManager;
import com.elsanix.myframe.utils.NetworkUtils;

import org.json.JSONException;

public class RegisterP extends PresenterBase {
    private RegisterUIface face;
    private RegisterP presenter;

    public RegisterP(RegisterUIface face, FragmentActivity activity) {
        this.face = face;
        this.setActivity(activity);
    }

    /**
     * 注册
     *
     * @param tel
     * @param InviteCode
     * @param pwd
     * @param code
     * @param type
     * @param authorize
     * @param nickName
     * @param sex
     * @param headImg
     */
    public void register(final String tel, String InviteCode, String pwd, String code, String type, String authorize, String nickName, String sex, String headImg) {
        // The dialog is dismissed in onFailure, onSuccess and onHttpOver alike.
        showProgressDialog();
        NetworkUtils.getNetworkUtils().getRegisters(tel,InviteCode, pwd, code, type, authorize, nickName, sex, headImg, new HttpBack<UserBean>() {
            @Override
            public void onFailure(String tag, String msg) {
                dismissProgressDialog();
                makeText(msg);
                super.onFailure(tag, msg);
            }

            @Override
            public void onSuccess(final UserBean result) {
                super.onSuccess(result);
                dismissProgressDialog();
                // It stores the user, finishes the register screen and pops LoginActivity from
                // MatidalUIManager, so the user does not land back on the login screen.
                application.setUserBean(result);
                application.setC(result.getUserID());
                makeText("注册成功");
                getActivity().finish();
                MatidalUIManager.getInstance().popActivity(LoginActivity.class);
            }

            @Override
            public void onHttpOver() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * 获取验证码
     *
     * @param tel
     */
    public void getSendCodes(final String tel) {
        showProgressDialog();
        // On success the view's sendOut starts the resend countdown; on failure only the server
        // message is shown.
        NetworkUtils.getNetworkUtils().getSendCodes(tel, new HttpBack<String>() {
            @Override
            public void onFailure(String tag, String msg) {
                makeText(msg);
                super.onFailure(tag, msg);
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                face.sendOut();
            }

            @Override
            public void onHttpOver() {
                dismissProgressDialog();
            }
        });
    }

    /*********
     * 验证该手机是否存在
     **************/
    public void phoneIsexisted(final String tel) {
        showProgressDialog();

        NetworkUtils.getNetworkUtils().getLoginPhones(tel, "0", new HttpBack<String>() {

            @Override
            public void onFailure(String tag, String msg) {

                makeText(msg);
                super.onFailure(tag, msg);
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    // The response is parsed twice: first into a BaseBean, then its data string as
                    // JSON to read "ishave". A value of "0" triggers the SMS request, and any
                    // other value shows the already-registered message.
                    BaseBean baseBean = JSONObject.parseObject(result, BaseBean.class);

                    String ishave = new org.json.JSONObject(baseBean.getData()).getString("ishave");
                    if ("0".equals(ishave)) {


                        // getSendCodes shows its own dialog for the second request, while this
                        // request's dialog closes in onHttpOver.
                        getSendCodes(tel);
                    } else {
                        makeText("该账号已注册");

                    }

                } catch (JSONException e) {
                    // A missing "ishave" key makes getString throw; the exception is only printed,
                    // so no code is sent and no message appears.
                    e.printStackTrace();
                }
            }

            @Override
            public void onHttpOver() {
                dismissProgressDialog();
            }
        });
    }

    public interface RegisterUIface {
        void sendOut();
    }
}
