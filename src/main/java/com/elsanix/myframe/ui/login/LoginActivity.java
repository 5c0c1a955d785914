/*
 * Login screen that hosts two interchangeable fragments, account login and fast login, in one
 * container, and runs third-party sign-in for QQ, WeChat and Sina Weibo through the Umeng share
 * SDK. setControlBasis has to run before prepareData and before any click handler, because it
 * creates the share API and the LoginP presenter they use. A platform button shows the progress
 * dialog and requests platform info. The shared listener stores the profile fields and passes the
 * uid to LoginP.login, which later calls back into loginIn. loginIn either records the user and
 * closes the screen, or offers to bind a phone number and forwards the stored profile to
 * RegisterActivity.
 */
package com.elsanix.myframe.ui.login;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.mutils.utils.Log;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.matilda.R;
import com.elsanix.myframe.beans.UserBean;
import com.elsanix.myframe.pop.StartComments;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.TabUI;
import com.elsanix.myframe.ui.login.fragments.FastLoginFragment;
import com.elsanix.myframe.ui.login.fragments.LoginFragment;
import com.elsanix.myframe.utils.ThreeLoginUtils;
import com.elsanix.myframe.views.AppProgressDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 登录入口
 */
@ContentView(R.layout.activity_login)
public class LoginActivity extends BaseUI implements LoginP.LoginFragmentUIface {

    @ViewInject(R.id.login_head_bg)
    private FrameLayout login_head_bg;
    @ViewInject(R.id.login_page_login)
    private TextView login_page_login;
    @ViewInject(R.id.login_page_fastlogin)
    private TextView login_page_fastlogin;
    @ViewInject(R.id.login_container)
    private FrameLayout mContainer;
    @ViewInject(R.id.login_back)
    private ImageView login_back;

    /**
     * Presenter built in setControlBasis with this activity as its LoginFragmentUIface, so server
     * results come back through loginIn.
     */
    private LoginP loginP;
    //友盟分享
    private UMShareAPI shareAPI;

    /**
     * Filled in umAuthListener.onComplete and read later by the bind-phone popup in loginIn, so
     * they hold the profile from the most recent completed authorization.
     */
    private String nameThird;
    private String iconurlThird;
    private String genderThird;
    /**
     * Label given to MobclickAgent.onProfileSignIn in loginIn; it starts as "QQ" and is
     * overwritten on each completed authorization.
     */
    String loginType = "QQ";


    @Override
    protected void back() {


    }

    /**
     * Null when the launching intent carries no such extra; only the value "1" changes what
     * getBack does.
     */
    private String backstate;


    /**
     * 设置控件基本属性
     */
    protected void setControlBasis() {
        // The three platform buttons and onActivityResult all dereference shareAPI, so it must be
        // created here before any of them runs.
        shareAPI = ThreeLoginUtils.getInstance().createShareAPI(this);
        loginP = new LoginP(this, getActivity());
        setZhuangTaiLan();
        //标识返回时是否跳转到首页
        backstate = getIntent().getStringExtra("backstate");
    }

    @Override
    protected void prepareData() {

        //默认显示账号登录
        LoginFragment mFragment = new LoginFragment();
        // The popup is created once, anchored to the login tab view, so loginIn can show it; its
        // text asks the user whether to bind a phone number.
        startComments = new StartComments(login_page_login, getActivity(), R.layout.mytrip_start_pop);
        startComments.setContext("该用户未绑定手机号，\n是否绑定手机号？");
        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        // The first fragment is added rather than replaced; the tab handlers later use replace, so
        // the container keeps a single fragment.
        fragmentTransaction.add(R.id.login_container, mFragment);
        fragmentTransaction.commit();

    }

    @Override
    public void onLoadOver() {

    }
    /**
     * 返回事件
     */
    @OnClick(R.id.login_back)
    public void getBack(View view){
        // finish only marks the activity for closing, so the TabUI launch below still runs. For
        // example, a backstate of null or "0" just closes the screen, while "1" also opens TabUI.
        finish();
        if(backstate!=null && !TextUtils.isEmpty(backstate) && "1".equals(backstate)){
            Intent intent = new Intent(this, TabUI.class);
            startActivity(intent);
        }
    }
    /**
     * 注册事件
     * @param view
     */
    @OnClick(R.id.login_register)
    public void getRegister(View view){
        Intent intent= new Intent(this,RegisterActivity.class);
        startActivity(intent);
    }
    /**
     * 登录事件
     * @param view
     */
    @OnClick(R.id.login_page_login)
    public void getLogin(View view){
        // Each tap swaps the header background and puts a brand-new LoginFragment in the
        // container, so anything typed in the previous fragment is discarded.
        login_head_bg.setBackgroundResource(R.drawable.login_bg_one);
        LoginFragment mFragment = new LoginFragment();
        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.login_container, mFragment);
        fragmentTransaction.commit();
    }
    /**
     * 快速登录
     * @param view
     */
    @OnClick(R.id.login_page_fastlogin)
    public void getFastLogin(View view){
        // Mirrors getLogin with the second background and a new FastLoginFragment.
        login_head_bg.setBackgroundResource(R.drawable.login_bg_two);
        FastLoginFragment mFragment = new FastLoginFragment();
        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.login_container, mFragment);
        fragmentTransaction.commit();
    }


    /****************************
     * 第三方登录
     **********************************/
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {


        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action,
                               Map<String, String> data) {
            // The dialog from the button tap is closed here; LoginP.login shows its own dialog for
            // the server call.
            dismissProgressDialog();
            // access_token receives the platform uid, not an OAuth token. For a platform other
            // than the three handled, the empty string and the default type "1" are sent.
            String access_token = "";
            String type = "1"; //（1QQ登录 2微信登录 3新浪微博载）
            if (platform == SHARE_MEDIA.SINA) {
                loginType = "SINA";
                access_token = data.get("uid");
                nameThird = data.get("name");
                iconurlThird = data.get("iconurl");
                String gender = data.get("gender");
                // Mapping for Sina (QQ below uses the same one): a null or empty gender gives "",
                // "男" gives "1", and any other value, for example "女", gives "0".
                if(TextUtils.isEmpty(gender)) {
                    genderThird = "";
                } else {
                    if(gender.equals("男")) {
                        genderThird = "1";
                    } else {
                        genderThird = "0";
                    }
                }
                type = "3";
            } else if (platform == SHARE_MEDIA.WEIXIN) {
                loginType = "WEIXIN";
                access_token = data.get("uid");
                nameThird = data.get("name");
                iconurlThird = data.get("iconurl");
                String gender = data.get("gender");
                if(TextUtils.isEmpty(gender)) {
                    genderThird = "";
                } else {
                    // WeChat uses a different rule: "0" maps to "1", any other non-empty value
                    // maps to "0", and empty maps to "".
                    if(gender.equals("0")) {
                        genderThird = "1";
                    } else {
                        genderThird = "0";
                    }
                }
                Log.e("LoginActivity", "LoginActivity: data keys:" + data.keySet());
                Log.e("LoginActivity", "LoginActivity: nameThird:" + nameThird + " iconurlThird:" + iconurlThird + " genderThird:" + genderThird);

                type = "2";
            } else if (platform == SHARE_MEDIA.QQ) {
                loginType = "QQ";
                access_token = data.get("uid");
                nameThird = data.get("name");
                iconurlThird = data.get("iconurl");
                String gender = data.get("gender");
                if(TextUtils.isEmpty(gender)) {
                    genderThird = "";
                } else {
                    if(gender.equals("男")) {
                        genderThird = "1";
                    } else {
                        genderThird = "0";
                    }
                }

                type = "1";
            }
            // The server response arrives asynchronously in loginIn; the success toast is shown
            // right away, before that response.
            loginP.login(type, access_token);
            Toast.makeText(getApplicationContext(), "授权成功",
                    Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // On error or cancel only a toast is shown and the dialog closed; no server login is
            // attempted.
            makeText("授权失败");
            dismissProgressDialog();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            makeText("取消授权");
            dismissProgressDialog();
        }
    };

    @OnClick(R.id.login_wechat)
    public void onWeChat(View v) {
        // Platform info is fetched asynchronously, and the result lands in umAuthListener.
        showProgressDialog();
        shareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
    }

    @OnClick(R.id.login_qq)
    public void onQQ(View v) {
        showProgressDialog();
        shareAPI.getPlatformInfo(this, SHARE_MEDIA.QQ, umAuthListener);
    }

    @OnClick(R.id.login_sina)
    public void onSina(View v) {
        showProgressDialog();
        shareAPI.getPlatformInfo(this, SHARE_MEDIA.SINA, umAuthListener);
    }


    /**
     * Forwarded to the share SDK so it can finish an authorization that returns through an
     * activity result.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        shareAPI.onActivityResult(requestCode, resultCode, data);
    }

    private AppProgressDialog progressDialog;

    /**
     * 显示加载进度条
     */
    public synchronized void showProgressDialog() {
        // Created lazily; this method and getProgressDialog are synchronized so both hand out one
        // shared instance.
        if (progressDialog == null)
            progressDialog = new AppProgressDialog();
        progressDialog.show(this);
    }

    public void dismissProgressDialog() {
        // Does nothing if the dialog was never created or is already hidden.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismissDialog();
    }

    public synchronized AppProgressDialog getProgressDialog() {
        if (progressDialog == null)
            progressDialog = new AppProgressDialog();
        return progressDialog;
    }

    private StartComments startComments;

    /**
     * UI回执
     *
     * @param result
     * @param token
     * @param type   三方登录的类型
     */
    public void loginIn(final UserBean result, final String token, final String type) {
        // An isbind of "1" means the account is already bound. It records the sign-in for
        // analytics, stores the user ID and bean in the application and closes the screen. Any
        // other value shows the bind-phone popup.
        if ("1".equals(result.getIsbind())) {
            MobclickAgent.onProfileSignIn(loginType, result.getUserID());
            dismissProgressDialog();
            application.setC(result.getUserID());
            application.setUserBean(result);
            getActivity().finish();
        } else {
            startComments.showAtLocation();
            // The listener is set anew on each call. OK opens RegisterActivity with the uid as
            // "token", the numeric type and the stored profile, which RegisterActivity uses for a
            // third-party sign-up; cancel only closes the popup.
            startComments.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.tv_ok:
                            startComments.dismiss();
                            Intent intent = new Intent(getActivity(), RegisterActivity.class);
                            intent.putExtra("token", token);
                            intent.putExtra("type", type);
                            intent.putExtra("nameThird", nameThird);
                            intent.putExtra("iconurlThird", iconurlThird);
                            intent.putExtra("genderThird", genderThird);
                            Log.e("LoginActivity", "LoginActivity: intent nameThird:" + nameThird + " iconurlThird:" + iconurlThird + " genderThird:" + genderThird);
                            startActivity(intent);
                            break;
                        case R.id.tv_canel:
                            startComments.dismiss();
                            break;
                    }
                }
            });
        }
    }
}
