/*
 * Settings screen for a member: shows the app version and cache size, clears the cache, opens
 * several other screens, logs out, and binds a phone number or a third-party account to the user
 * passed in the Intent as "vip". Binding follows one path. A choice in the BindAcuumentComments
 * popup sets mtype. A credential then comes either from the UMShareAPI OAuth flow through
 * umAuthListener or from the phone popup. That credential is stored in tAuthorize, and
 * settingBindUserUIP.getSettingBind() is called; getType and getAuthorize expose both values
 * through SettingBindUserUIface.
 */
package com.elsanix.myframe.ui.vip;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.matilda.R;
import com.elsanix.myframe.beans.UserBean;
import com.elsanix.myframe.beans.vip.MyInformationBean;
import com.elsanix.myframe.pop.BindAcuumentComments;
import com.elsanix.myframe.pop.BindChildPopUtils;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.vip.uip.SettingBindUserUIP;
import com.elsanix.myframe.utils.CallDialog;
import com.elsanix.myframe.utils.DataCleanManager;
import com.elsanix.myframe.utils.ThreeLoginUtils;
import com.elsanix.myframe.views.AppProgressDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * vip 个人设置页面UI
 */
@ContentView(R.layout.settings)
public class SettingsUI extends BaseUI implements SettingBindUserUIP.SettingBindUserUIface, View.OnClickListener {


    @ViewInject(R.id.back)
    private RelativeLayout back;
    @ViewInject(R.id.tv_banben)
    private TextView tv_banben;
    @ViewInject(R.id.tv_huancu)
    private TextView tv_huancu;
    //弹窗
    private PopupWindow window;
    //绑定弹窗
    private BindAcuumentComments bindAcuumentComments;

    @ViewInject(R.id.ll_vip_setting_bind)
    private LinearLayout ll_vip_setting_bind;
    //清除
    @ViewInject(R.id.ll_vip_setting_clear)
    private LinearLayout ll_vip_setting_clear;

    //投诉
    @ViewInject(R.id.ll_vip_setting_complaint)
    private LinearLayout ll_vip_setting_complaint;


    private DataCleanManager dataCleanManager;
    /**
     * Display text of the cache size; it stays null if reading the size failed, and is set to "0K"
     * after a clear, which getClear then treats as an empty cache.
     */
    private String cleanSize;

    private UMShareAPI shareAPI;
    private String mAuthorize;
    /**
     * Bind type code of the current attempt: "0" phone, "1" SHARE_MEDIA.QQ, "2"
     * SHARE_MEDIA.WEIXIN, "3" SHARE_MEDIA.SINA, as set in getBind's click handler.
     */
    private String mtype;
    /**
     * Credential of the current attempt, either the OAuth access token or the entered phone
     * number, assigned just before each getSettingBind call.
     */
    private String tAuthorize;
    //绑定逻辑
    private SettingBindUserUIP settingBindUserUIP;
    //当前用户信息
    private MyInformationBean.DataBean vipBean;

    //绑定手机弹窗
    private BindChildPopUtils bindChildPopUtils;

    private AppProgressDialog progressDialog;

    /**
     * Receives the result of the OAuth flow started in getBind; results reach it because
     * onActivityResult forwards them to shareAPI.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            String access_token = data.get("access_token");

            dismissProgressDialog();
            // The token is copied onto vipBean for the matching platform, so a later getBind sees
            // that account as bound and does not start authorization for it again; any other
            // platform leaves vipBean unchanged but still sets tAuthorize and binds.
            if (platform == SHARE_MEDIA.SINA) {
                vipBean.setWeiboAuthorize(access_token);
            } else if (platform == SHARE_MEDIA.WEIXIN) {
                vipBean.setWeixinAuthorize(access_token);
            } else if (platform == SHARE_MEDIA.QQ) {
                vipBean.setQqAuthorize(access_token);
            }

            tAuthorize = access_token;

            // The bind request pairs the mtype set when the platform was chosen with the token
            // just stored in tAuthorize.
            settingBindUserUIP.getSettingBind();


            Toast.makeText(getApplicationContext(), "授权成功", Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Failure and cancel only close the progress dialog and show a message; no bind
            // request is sent.
            makeText("授权失败");
            dismissProgressDialog();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            makeText("取消授权");
            dismissProgressDialog();
        }
    };


    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        settingBindUserUIP = new SettingBindUserUIP(this, getActivity());
        // The phone popup is anchored on the bind row and reports its clicks to this activity's
        // onClick.
        bindChildPopUtils = new BindChildPopUtils(ll_vip_setting_bind, getActivity(), R.layout.bind__phone);
        bindChildPopUtils.setOnClickListener(this);

        shareAPI = ThreeLoginUtils.getInstance().createShareAPI(this);


        // Stays null when the extra is absent, and getBind then does nothing.
        vipBean = (MyInformationBean.DataBean) getIntent().getSerializableExtra("vip");


        setTitle("设置");
        // 获取数据清理缓存实例
        dataCleanManager = new DataCleanManager();
        // If reading the cache size throws, the label keeps its layout text and cleanSize stays
        // null.
        try {
            cleanSize = DataCleanManager.getTotalCacheSize(this);
            tv_huancu.setText(cleanSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        setZhuangTaiLan();
    }

    @Override
    protected void prepareData() {


        PackageInfo info = null;
        // 获取PackageInfo对象
        try {
            info = application.getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // 获取版本信息
        String version = info.versionName;// 版本名称

        tv_banben.setText(version);

    }

    @Override
    public void onLoadOver() {
    }

    @OnClick(R.id.back)
    private void test(View v) {

    }

    @OnClick(R.id.ll_vip_setting_complaint)//记录投诉
    private void getComplaint(View v) {

        Intent intent = new Intent(this, CommentUsUI.class);

        intent.putExtra("type", "complaint");
        startActivity(intent);

    }

    @OnClick(R.id.ll_vip_setting_aboutus)
    private void getAboutUs(View v) {

        Intent intent = new Intent(this, AboutUsUI.class);
        startActivity(intent);
    }

    @OnClick(R.id.ll_vip_setting_change)
    private void getChange(View v) {
        Intent intent = new Intent(this, UpdateCodeUI.class);
        startActivity(intent);
    }

    @OnClick(R.id.ll_vip_setting_bind)
    private void getBind(View v) {

        // The popup receives vipBean before it is shown; each option below only starts binding
        // when that account's authorize value on vipBean is empty.
        if (vipBean != null) {
            bindAcuumentComments = new BindAcuumentComments(ll_vip_setting_bind, getActivity(), R.layout.vip_setting_bind_item);

            bindAcuumentComments.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.tv_setting_bind_telephone:


                            if (TextUtils.isEmpty(vipBean.getTelAuthorize())) {
                                mtype = "0";
                                // The phone case leaves the bind popup open; it is closed in
                                // onClick once the phone popup's tv_canel view is tapped.
                                bindChildPopUtils.showAtLocation();
                            }

                            break;
                        case R.id.tv_setting_bind_weibo:

                            if (TextUtils.isEmpty(vipBean.getWeiboAuthorize())) {
                                mtype = "3";
                                shareAPI.doOauthVerify(SettingsUI.this, SHARE_MEDIA.SINA, umAuthListener);// 微博第三方登录
                            }
                            // Third-party options close the bind popup whether or not
                            // authorization was started.
                            bindAcuumentComments.dismiss();
                            break;
                        case R.id.tv_setting_bind_qq:
                            if (TextUtils.isEmpty(vipBean.getQqAuthorize())) {
                                mtype = "1";
                                shareAPI.doOauthVerify(SettingsUI.this, SHARE_MEDIA.QQ, umAuthListener);// qq第三方登录
                            }

                            bindAcuumentComments.dismiss();
                            break;

                        case R.id.tv_setting_bind_weixin:


                            if (TextUtils.isEmpty(vipBean.getWeixinAuthorize())) {
                                mtype = "2";
                                shareAPI.doOauthVerify(SettingsUI.this, SHARE_MEDIA.WEIXIN, umAuthListener);// 微信第三方登录
                            }
                            bindAcuumentComments.dismiss();

                            break;
                        case R.id.ll_vip_setting_popupwindow:
                            bindAcuumentComments.dismiss();
                            break;
                        default:
                            break;
                    }
                }
            });
            bindAcuumentComments.setVipBean(vipBean);

            bindAcuumentComments.showAtLocation();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding the OAuth result would never reach umAuthListener.
        shareAPI.onActivityResult(requestCode, resultCode, data);// 回调个人第三方授权
    }

    @OnClick(R.id.ll_vip_setting_clear)
    private void getClear(View v) {
        final CallDialog cad = new CallDialog(getActivity(), "");
        cad.setTitle("清除缓存");
        cad.setOkText("确定");
        cad.setNoText("取消");

        // Size text beginning with "0", such as the "0K" written after a clear, counts as no
        // cache, and the confirm button then only closes the dialog.
        if (cleanSize != null && cleanSize.startsWith("0")) {
            cad.setMessage("本地暂无缓存");

            // In CallDialog the negative-button listener carries the confirming action here, while
            // the no-button listener below only cancels.
            cad.setNegativeButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cad.dismissDialog();
                }
            });

        } else {
            cad.setMessage("确定清除本地缓存" + (cleanSize == null ? "" : cleanSize) + "?");

            cad.setNegativeButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DataCleanManager.clearAllCache(SettingsUI.this);
                    cad.dismissDialog();

                    // The size is not measured again after clearing; "0K" is shown until the
                    // screen is rebuilt.
                    cleanSize = "0K";
                    tv_huancu.setText(cleanSize);
                }
            });
        }

        cad.setNoButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cad.dismissDialog();
            }
        });
        cad.showDialog();
    }

    @OnClick(R.id.ll_vip_setting_comment)
    private void getComment(View v) {

        Intent intent = new Intent(this, CommentUsUI.class);
        startActivity(intent);
    }

    // 常见问题
    @OnClick(R.id.ll_vip_setting_help)
    private void getHelp(View v) {
        Intent intent = new Intent(this, HelpUI.class);
        startActivity(intent);
    }

    // 退出登录
    @OnClick(R.id.tv_vip_setting_exit)
    private void getExit(View v) {

        final CallDialog cad = new CallDialog(getActivity(), "");
        cad.setTitle("退出");
        cad.setOkText("确定");
        cad.setNoText("取消");
        cad.setMessage("确定退出吗?");

        cad.setNegativeButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logout clears the session values on the application and replaces the user with
                // an empty UserBean before this screen closes.
                application.setC("");
                application.setProId("");
                application.setGetCloseDay("");
                application.setUserBean(new UserBean());
                finish();
                cad.dismissDialog();
            }
        });

        cad.setNoButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cad.dismissDialog();
            }
        });
        cad.showDialog();
    }

    @Override
    public String getType() {
        return mtype;
    }

    @Override
    public String getAuthorize() {
        return tAuthorize;
    }


    /**
     * Creates one AppProgressDialog per activity on first use and reuses it afterwards; both this
     * and getProgressDialog are synchronized on the activity, so together they create at most one.
     */
    public synchronized void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new AppProgressDialog();
        }
        progressDialog.show(this);
    }

    public void dismissProgressDialog() {
        // Called on every OAuth outcome; it does nothing when no dialog exists or it is already
        // hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismissDialog();
        }
    }

    public synchronized AppProgressDialog getProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new AppProgressDialog();
        }
        return progressDialog;
    }

    @Override
    public void onClick(View v) {

        // Only the tv_canel view of the phone popup is handled: it closes the bind popup, takes
        // the entered phone as the credential, and sends the bind request with the mtype "0" set
        // by the phone option.
        if (v.getId()==R.id.tv_canel){
            bindAcuumentComments.dismiss();


            tAuthorize = bindChildPopUtils.getPhone();

            settingBindUserUIP.getSettingBind();

        }

    }
}
