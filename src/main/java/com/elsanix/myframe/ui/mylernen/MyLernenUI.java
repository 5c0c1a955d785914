/*
 * Hosts the study-tour screen: three pager tabs, each a CommentYanXueFrag told its index, plus a
 * header with search, scanner and message entries. An empty application.getC() is treated as
 * logged out. In that case setControlBasis opens LoginActivity, and the message icon shows a
 * HomeComments popup that offers login or third-party sign-in through the Umeng share API. A
 * sign-in flows from umAuthListener, which turns the platform's data into a type code, account key
 * and profile fields, into loginP.login, and the answer is handled in loginIn. shareAPI and loginP
 * are created in setControlBasis, so the popup buttons and the auth callback depend on it having
 * run.
 */
package com.elsanix.myframe.ui.mylernen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.MyFragmentPagerAdapter;
import com.elsanix.myframe.beans.UserBean;
import com.elsanix.myframe.pop.HomeComments;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.home.SearchUI;
import com.elsanix.myframe.ui.login.LoginActivity;
import com.elsanix.myframe.ui.login.LoginP;
import com.elsanix.myframe.ui.login.RegisterActivity;
import com.elsanix.myframe.ui.mylernen.fragment.CommentYanXueFrag;
import com.elsanix.myframe.ui.vip.ScannerUI;
import com.elsanix.myframe.ui.vip.VipMessageUI;
import com.elsanix.myframe.utils.PublicMethodsUtils;
import com.elsanix.myframe.utils.ThreeLoginUtils;
import com.elsanix.myframe.views.AppProgressDialog;
import com.elsanix.myframe.views.SlideViewPager;
import com.elsanix.myframe.views.PagerSlidingTabStrip;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 我的研学
 */
@ContentView(R.layout.home_new_new)
public class MyLernenUI extends BaseUI implements LoginP.LoginFragmentUIface {

    /**
     * One fragment per entry in tabNames, filled by initData; index i here is tab i and page i of
     * the pager.
     */
    private List<Fragment> data = new ArrayList<Fragment>();
    /**
     * Tab titles handed to the pager adapter; their count (three) sets how many fragments initData
     * creates.
     */
    private final String[] tabNames = new String[]{"国内研学", "国际研学", "推荐产品"};
    private MyFragmentPagerAdapter adapter;
    
    @ViewInject(R.id.pst_mycircle_square_tab_ll)
    private LinearLayout pst_mycircle_square_tab_ll;
    
    @ViewInject(R.id.pst_vip_myorder_tab_ll)
    private LinearLayout pst_vip_myorder_tab_ll;
    
    @ViewInject(R.id.pst_mycircle_square_tab)
    private PagerSlidingTabStrip pst_mycircle_square_tab;
    
    @ViewInject(R.id.pst_vip_myorder_tab)
    private PagerSlidingTabStrip pst_vip_myorder_tab;
   
    @ViewInject(R.id.vp_mycircle_square_viewpager)
    private SlideViewPager vp_mycircle_square_viewpager;
    
    @ViewInject(R.id.iv_message_home)
    private ImageView iv_message_home;
    
    @ViewInject(R.id.iv_red_dian)
    private ImageView iv_red_dian;
    
    @ViewInject(R.id.et_home_search)
    private EditText et_home_search;

    @ViewInject(R.id.rl_title)
    private RelativeLayout rl_title;

    @ViewInject(R.id.lv_home_two)
    private ListView lv_home_two;
    private AppProgressDialog progressDialog;
    private UMShareAPI shareAPI;
    private LoginP loginP;
    /**
     * Profile fields written by umAuthListener.onComplete and read later by loginIn to prefill
     * RegisterActivity.
     */
    private String nameThird;
    private String iconurlThird;
    /**
     * Holds "", "1" or "0" after the gender mapping in onComplete.
     */
    private String genderThird; 

    @Override
    protected void back() {
        exit();
    }

    @Override
    protected void setControlBasis() {
        // When logged out, LoginActivity is started, but setup below still runs, so this screen
        // stays underneath it.
        if(TextUtils.isEmpty(application.getC())){
            Intent intent = new Intent(this,LoginActivity.class);
            startActivity(intent);
        }
        // The layout has two tab strips; only the pst_vip_myorder_tab strip is shown, and initData
        // binds that one to the pager.
        pst_mycircle_square_tab_ll.setVisibility(View.GONE);
        pst_vip_myorder_tab_ll.setVisibility(View.VISIBLE);
        // Both objects are needed by getMessage's popup buttons and by umAuthListener; LoginP gets
        // this activity as its callback interface, so its result arrives in loginIn.
        shareAPI = ThreeLoginUtils.getInstance().createShareAPI(this);
        loginP = new LoginP(this, getActivity());
    }

    @Override
    protected void prepareData() {
        initData();
        // The search box acts only as a button: on focus its input type is cleared and the soft
        // keyboard hidden, while getSearch opens SearchUI on click.
        et_home_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    et_home_search.setInputType(InputType.TYPE_NULL);
                    InputMethodManager imm=(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(et_home_search.getWindowToken(), 0);

                }
            }
        });
    }

    @OnClick(R.id.et_home_search)
    private void getSearch(View view) {
        Intent intent = new Intent(this, SearchUI.class);
        startActivity(intent);
    }

    @OnClick(R.id.iv_saoyisao_home)
    private void getSaoyiSao(View view) {
        Intent intent = new Intent(this, ScannerUI.class);
        startActivity(intent);
    }

    /**
     * Kept in a field so the popup's own click listener can dismiss it; a new popup is built on
     * each tap while logged out.
     */
    private HomeComments homeComments;
    @OnClick(R.id.iv_message_home)
    private void getMessage(View view) {
        // Logged out shows the login popup; logged in goes straight to VipMessageUI.
        if(TextUtils.isEmpty(application.getC())){
            homeComments = new HomeComments(iv_message_home,getActivity(),R.layout.home_login);
            homeComments.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every handled button dismisses the popup. The three platform buttons first
                    // show the progress dialog, which umAuthListener closes on complete, error or
                    // cancel.
                    switch (v.getId()){
                        case R.id.ll_home_comments :
                            homeComments.dismiss();
                            break;
                        case R.id.tv_home_login :
                            Intent intent = new Intent(MyLernenUI.this,LoginActivity.class);
                            startActivity(intent);
                            homeComments.dismiss();
                            break;
                        case R.id.home_login_weixin : //微信
                            showProgressDialog();
                            shareAPI.getPlatformInfo(MyLernenUI.this, SHARE_MEDIA.WEIXIN, umAuthListener );
                            homeComments.dismiss();
                            break;
                        case R.id.home_login_qq : //qq
                            showProgressDialog();
                            shareAPI.getPlatformInfo(MyLernenUI.this, SHARE_MEDIA.QQ, umAuthListener );
                            homeComments.dismiss();
                            break;
                        case R.id.home_login_weibo : //微博
                            showProgressDialog();
                            shareAPI.getPlatformInfo(MyLernenUI.this, SHARE_MEDIA.SINA, umAuthListener );
                            homeComments.dismiss();
                            break;
                        // Behaves the same as tv_home_login.
                        case R.id.tv_login_quilky :
                            Intent intent2 = new Intent(MyLernenUI.this,LoginActivity.class);
                            startActivity(intent2);
                            homeComments.dismiss();
                            break;
                    }
                }
            });
            homeComments.showAtLocation();
        }else{
          Intent intent = new Intent(this, VipMessageUI.class);
            startActivity(intent);
        }
    }

    /**
     * Receives the result of each getPlatformInfo call started from the popup.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

            // Defaults are type "1" with the map's access_token. Each recognised platform replaces
            // the key with the uid entry and sets its type: SINA "3", WEIXIN "2", QQ "1".
            String type = "1";
            String access_token = data.get("access_token");
            dismissProgressDialog();
            if (platform == SHARE_MEDIA.SINA) {
                type = "3";
                access_token = data.get("uid");
                nameThird = data.get("name");
                iconurlThird = data.get("iconurl");
                //男
                String gender = data.get("gender");
                // Gender text 男 becomes "1", any other non-empty value "0", and a missing or empty
                // value "".
                if (TextUtils.isEmpty(gender)){
                    genderThird = "";
                }else{
                    if (gender.equals("男")){
                        genderThird = "1";
                    }else{
                        genderThird = "0";
                    }
                }

            } else if (platform == SHARE_MEDIA.WEIXIN) {
                type = "2";
                access_token = data.get("uid");
                nameThird = data.get("name");
                iconurlThird = data.get("iconurl");
                //0  男
                String gender = data.get("gender");
                // This platform sends a code instead of text. "0" becomes "1" and any other
                // non-empty code becomes "0", so "1" maps to "0".
                if (TextUtils.isEmpty(gender)){
                    genderThird = "";
                }else{
                    if (gender.equals("0")){
                        genderThird = "1";
                    }else{
                        genderThird = "0";
                    }
                }
            } else if (platform == SHARE_MEDIA.QQ) {
                type = "1";
                access_token = data.get("uid");
                nameThird = data.get("name");
                iconurlThird = data.get("iconurl");
                //用户性别 男
                String gender = data.get("gender");
                // Same text mapping as for SINA: 男 gives "1", other values "0", empty "".
                if (TextUtils.isEmpty(gender)){
                    genderThird = "";
                }else {
                    if (gender.equals("男")){
                        genderThird = "1";
                    }else{
                        genderThird = "0";
                    }
                }
            }
            // The toast refers only to the platform authorization; what happens to the account is
            // decided in loginIn.
            loginP.login(type, access_token);
            Toast.makeText(getApplicationContext(), "授权成功", Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Both failure paths only notify and close the dialog; no login request is made.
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
    public void onLoadOver() {

    }

    /**
     * With isbind "1", the user ID is stored through setC, which makes getC non-empty and switches
     * this screen to its logged-in behaviour. Any other value sends the user to RegisterActivity
     * with the token, type code and the profile fields saved in onComplete.
     */
    @Override
    public void loginIn(UserBean result, String token , String type) {
        if ("1".equals(result.getIsbind())){
            application.setC(result.getUserID());
            application.setUserBean(result);
        }else {
            Intent intent = new Intent(getActivity(), RegisterActivity.class);
            intent.putExtra("token",token);
            intent.putExtra("type",type);
            intent.putExtra("nameThird",nameThird);
            intent.putExtra("iconurlThird",iconurlThird);
            intent.putExtra("genderThird",genderThird);
            startActivity(intent);
        }
    }

    /**
     * Does nothing if the dialog was never created or is already hidden.
     */
    public void dismissProgressDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismissDialog();
            }
        }
    }

    /**
     * Creates one dialog lazily and reuses it afterwards; synchronized so two callers cannot both
     * create it.
     */
    public synchronized void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new AppProgressDialog();
        }
        progressDialog.show(this);
    }

    /**
     * Each fragment gets "postion" set to its index (0, 1, 2), which CommentYanXueFrag uses to
     * pick its tag row and its query. The first page shown comes from the launching intent's
     * "position" extra, default 0.
     */
    private void initData() {
        for (int i = 0; i <= tabNames.length-1; i++) {
            CommentYanXueFrag fragment = new CommentYanXueFrag();
            Bundle bundle = new Bundle();
            bundle.putInt("postion",i);
            fragment.setArguments(bundle);
            data.add(fragment);
        }
        adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), data, tabNames);
        vp_mycircle_square_viewpager.setAdapter(adapter);
        pst_vip_myorder_tab.setViewPager(vp_mycircle_square_viewpager);

        new PublicMethodsUtils().setTabsValue(pst_vip_myorder_tab, this);
        vp_mycircle_square_viewpager.setCurrentItem(getIntent().getIntExtra("position",0));
    }

}
