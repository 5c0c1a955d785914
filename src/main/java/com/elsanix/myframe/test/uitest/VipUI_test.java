/*
 * Account screen whose click handlers, bound by view id, open other screens; several of them first
 * check application.getC() and open LoginActivity instead when it is empty. myInformationUIP is
 * built in setControlBasis and answers through setMyInformation and setChild, which fill the
 * profile header and the child picker. onResume redraws the header on each return, either with
 * default images and a sign-in prompt or by asking the presenter to load the profile. The invite
 * popup shares through ThreeLoginUtils with this activity as the share listener, and
 * onActivityResult passes results on to UMShareAPI so the outcome callbacks arrive here.
 */
package com.elsanix.myframe.test.uitest;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.matilda.R;
import com.elsanix.myframe.beans.ChildBean;
import com.elsanix.myframe.beans.UserBean;
import com.elsanix.myframe.beans.vip.MyInformationBean;
import com.elsanix.myframe.pop.VipInviteComments;
import com.elsanix.myframe.pop.VipMyChildsComments;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.login.LoginActivity;
import com.elsanix.myframe.ui.vip.FileUI;
import com.elsanix.myframe.ui.vip.MyCollectUI;
import com.elsanix.myframe.ui.vip.MyInformationUI;
import com.elsanix.myframe.ui.vip.MyOrderUI;
import com.elsanix.myframe.ui.vip.MyPhotosUI;
import com.elsanix.myframe.ui.vip.ScannerUI;
import com.elsanix.myframe.ui.vip.SettingsUI;
import com.elsanix.myframe.ui.vip.VipMessageUI;
import com.elsanix.myframe.ui.vip.VipMyAettionUserUI;
import com.elsanix.myframe.ui.vip.VipMyDynamicUI;
import com.elsanix.myframe.ui.vip.VipMyGuanZhuUI;
import com.elsanix.myframe.ui.vip.uip.MyInformationUIP;
import com.elsanix.myframe.ui.web.WebUI;
import com.elsanix.myframe.utils.MyConfig;
import com.elsanix.myframe.utils.ThreeLoginUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

/**
 * 我的账户
 *
 */
@ContentView(R.layout.test_vip)
public class VipUI_test extends BaseUI implements MyInformationUIP.MyInformationUIface, UMShareListener {
    /**
     * Presenter that takes this activity as its callback interface; calls to it assume
     * setControlBasis has already created it.
     */
    private MyInformationUIP myInformationUIP;
    /**
     * Last profile stored by setMyInformation and passed to SettingsUI as the "vip" extra; it is
     * null if settings opens before the profile has loaded.
     */
    private MyInformationBean.DataBean vipBean;
    private PopupWindow window;
    private Button mCancle;

    @ViewInject(R.id.iv_vip_top)
    private ImageView iv_vip_top;
    @ViewInject(R.id.ll_Vip_Guanzhu_user_layout)
    private LinearLayout ll_Vip_Guanzhu_user_layout;
    @ViewInject(R.id.ll_vip_mydynamic_layout)
    private LinearLayout ll_vip_mydynamic_layout;
    @ViewInject(R.id.ll_vip_mychilds_layout)
    private LinearLayout ll_vip_mychilds_layout;
    @ViewInject(R.id.ll_vip_guanzhu_ll)
    private LinearLayout ll_vip_guanzhu_ll;
    @ViewInject(R.id.ll_vip_shoucang_ll)
    private LinearLayout ll_vip_shoucang_ll;
    @ViewInject(R.id.ll_vip_dongtai_ll)
    private LinearLayout ll_vip_dongtai_ll;
    @ViewInject(R.id.ll_vip_xingcheng)
    private LinearLayout ll_vip_xingcheng;
    @ViewInject(R.id.ll_vip_zhaopianku)
    private LinearLayout ll_vip_zhaopianku;
    @ViewInject(R.id.tv_vip_matilda_file)
    private LinearLayout tv_vip_matilda_file;
    @ViewInject(R.id.ll_Vip_yaoqing_ll)
    private LinearLayout ll_Vip_yaoqing_ll;
    @ViewInject(R.id.ll_Vip_haoyou_ll)
    private LinearLayout ll_Vip_haoyou_ll;
    @ViewInject(R.id.ll_vip_diaoyan)
    private LinearLayout ll_vip_diaoyan;
    @ViewInject(R.id.ll_vip_diaoyan_ll)
    private LinearLayout ll_vip_diaoyan_ll;
    @ViewInject(R.id.ll_vip_mycollect)
    private LinearLayout ll_vip_mycollect;
    @ViewInject(R.id.ll_Vip_Guanzhu_user)
    private LinearLayout ll_Vip_Guanzhu_user;
    @ViewInject(R.id.ll_Vip_myAettion_user)
    private LinearLayout ll_Vip_myAettion_user;
    @ViewInject(R.id.ll_vip_mychilds)
    private LinearLayout ll_vip_mychilds;
    @ViewInject(R.id.ll_vip_invite)
    private LinearLayout ll_vip_invite;
    @ViewInject(R.id.iv_vip_myinformation)
    private ImageView iv_vip_myinformation;
    @ViewInject(R.id.tv_vip_myinformation)
    private TextView tv_vip_myinformation;
    @ViewInject(R.id.iv_right)
    private ImageView iv_right;
    @ViewInject(R.id.tv_vip_child_name)
    private TextView tv_vip_child_name;
    @ViewInject(R.id.title_shezhi)
    private RelativeLayout title_shezhi;
    @ViewInject(R.id.title_xiaoxi)
    private RelativeLayout title_xiaoxi;
    @ViewInject(R.id.title_saoyisao_ll)
    private LinearLayout title_saoyisao_ll;
    @ViewInject(R.id.vip_dingdan_quanbu_ll)
    private LinearLayout vip_dingdan_quanbu_ll;
    @ViewInject(R.id.vip_dingdan_daizhifu_ll)
    private LinearLayout vip_dingdan_daizhifu_ll;
    @ViewInject(R.id.vip_dingdan_yiquxiao_ll)
    private LinearLayout vip_dingdan_yiquxiao_ll;
    @ViewInject(R.id.vip_dingdan_yizhifu_ll)
    private LinearLayout vip_dingdan_yizhifu_ll;
    @ViewInject(R.id.tv_vip_youhuiquan_ll)
    private LinearLayout tv_vip_youhuiquan_ll;
    @ViewInject(R.id.vip_gexing_img)
    private ImageView vip_gexing_img;
    @ViewInject(R.id.vip_gexing_tv)
    private TextView vip_gexing_tv;
    /**
     * A new popup is built on every invite click, and the listener below is attached to that
     * instance.
     */
    private VipInviteComments inviteComments;
    /**
     * Child picker created once in prepareData; setChild gives it a list and shows it.
     */
    private VipMyChildsComments vipMyChildsComments;

    //    邀请朋友
    @OnClick(2131691270)
    private void getInvite(View view) {
        // The popup is anchored to ll_vip_invite, and one listener handles all its buttons by
        // switching on the clicked view's id.
        inviteComments = new VipInviteComments(ll_vip_invite, getActivity(), R.layout.vip_invite_friend);
        inviteComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // WeChat and QQ close the popup and start a share with this activity as listener,
                // so onResult, onError or onCancel reports the outcome; the cancel button also
                // shows a toast, and the friends row only closes the popup.
                switch (v.getId()) {
                    case R.id.vip_invite_weixin:
                        inviteComments.dismiss();
                        ThreeLoginUtils.getInstance().share(getActivity(), SHARE_MEDIA.WEIXIN,
                                "示例学堂app", "给你不一样的体验", "http://www.edu-app.example/zt/", VipUI_test.this);
                        break;
                    case R.id.vip_invite_qq:
                        ThreeLoginUtils.getInstance().share(getActivity(), SHARE_MEDIA.QQ,
                                "示例学堂app", "给你不一样的体验", "http://www.edu-app.example/zt/", VipUI_test.this);
                        inviteComments.dismiss();
                        break;
                    case R.id.btn_vip_invite:
                        makeText("取消");
                        inviteComments.dismiss();
                        break;
                    case R.id.ll_invite_myfriends:
                        inviteComments.dismiss();
                        break;
                }
            }
        });
        inviteComments.showAtLocation();
    }

    //    我的孩子
    @OnClick(2131691373)
    private void getMyChilds(View view) {
        // With an empty application.getC() the user goes to LoginActivity; otherwise the presenter
        // fetches the children and answers through setChild.
        if (TextUtils.isEmpty(application.getC())) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            myInformationUIP.getMyChild();
        }
    }

    @Override
    protected void back() {
        exit();
    }

    @Override
    protected void setControlBasis() {
        myInformationUIP = new MyInformationUIP(this, getActivity());
        rightVisible(R.drawable.setting);
    }

    @Override
    protected void prepareData() {


//        我的孩子辈
        vipMyChildsComments = new VipMyChildsComments(ll_vip_mychilds, getActivity(), R.layout.mychilds);
        // Only the picker's back icon is handled here; it just closes the popup.
        vipMyChildsComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.rl_pop_ico_back:
                        vipMyChildsComments.dismiss();
                        break;
                }

            }
        });
        vipMyChildsComments.setItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a child closes the picker and shows the nickname at once. It then asks
                // the presenter to bind that child by user id, getStuC value and nickname.
                // position indexes the list last passed to setChild, so all three values come from
                // the same entry.
                vipMyChildsComments.dismiss();
                tv_vip_child_name.setText(vipMyChildsComments.getList().get(position).getUserNick());
                myInformationUIP.bindChild(vipMyChildsComments.getList().get(position).getUserId(),
                        vipMyChildsComments.getList().get(position).getStuC(),
                        vipMyChildsComments.getList().get(position).getUserNick());
            }
        });

    }

    @Override
    public void onLoadOver() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so a login or logout done elsewhere shows up here.
        // An empty application.getC() resets the avatar, the banner and the 登录/注册 prompt.
        if (TextUtils.isEmpty(application.getC())) {
            iv_vip_myinformation.setImageResource(R.drawable.vip_user_headimg);
            iv_vip_top.setImageResource(R.drawable.default_img1);
            tv_vip_myinformation.setText("登录/注册");
        } else {
            // When application.getC() is set, the children row and the file entry are hidden, and
            // the dynamic and followed-user rows are shown.
            ll_vip_mychilds_layout.setVisibility(View.GONE);
            ll_vip_mydynamic_layout.setVisibility(View.VISIBLE);
            ll_Vip_Guanzhu_user_layout.setVisibility(View.VISIBLE);
            tv_vip_matilda_file.setVisibility(View.GONE);
            // The loaded profile arrives through setMyInformation.
            myInformationUIP.getMyInformation();
        }
    }

    //    设置
    @OnClick(2131690981)
    private void getSetting(View view) {
        if (TextUtils.isEmpty(application.getC())) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, SettingsUI.class);
            // Carries whatever setMyInformation last stored, or null before the first profile
            // load.
            intent.putExtra("vip", vipBean);
            startActivity(intent);
        }
    }

    //    设置
    @OnClick(2131691298)
    private void getSheZhi(View view) {

    }

    //    我的消息
    @OnClick(2131691299)
    private void getXiaoXi(View view) {

    }

    //    扫一扫
    @OnClick(2131690689)
    private void getSaoYiSao(View view) {
        // The scanner opens without any application.getC() check; getScan below does the same.
        Intent intent = new Intent(this, ScannerUI.class);
        startActivity(intent);
    }

    //    订单  全部
    @OnClick(2131691257)
    private void getQuanBu(View view) {

    }

    //    订单待支付
    @OnClick(2131691260)
    private void getDaiZhiFu(View view) {

    }

    //    订单已支付
    @OnClick(2131691263)
    private void getYiZhiFu(View view) {

    }

    //    订单已取消
    @OnClick(2131691266)
    private void getYiQuXiao(View view) {

    }

    //    查看全部行程
    @OnClick(2131691277)
    private void getXingCheng(View view) {

    }

    //    照片库
    @OnClick(2131691281)
    private void getZhaoPiaoKu(View view) {
        if (TextUtils.isEmpty(application.getC())) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, MyPhotosUI.class);
            startActivity(intent);
        }
    }

    //    动态
    @OnClick(2131691285)
    private void getDongTai(View view) {
        if (TextUtils.isEmpty(application.getC())) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, VipMyDynamicUI.class);
            startActivity(intent);
        }
    }

    //    收藏
    @OnClick(2131691286)
    private void getShouCang(View view) {
        if (TextUtils.isEmpty(application.getC())) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, MyCollectUI.class);
            startActivity(intent);
        }
    }

    //    关注
    @OnClick(2131691287)
    private void getGuanZhu(View view) {
        if (TextUtils.isEmpty(application.getC())) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            // The same screen opens from getMyGz, which is bound to another view.
            Intent intent = new Intent(this, VipMyGuanZhuUI.class);
            startActivity(intent);
        }
    }

    //    邀请
    @OnClick(2131691288)
    private void getYaoQing(View view) {

    }

    //    邀请好友
    @OnClick(2131691289)
    private void getHaoYou(View view) {

    }

    //    调研测试
    @OnClick(2131691291)
    private void getDiaoYan(View view) {

    }

    //    查看全部优惠券
    @OnClick(2131691274)
    private void getYouHuiQuan(View view) {

    }

    //    关注
    @OnClick(2131691290)
    private void getMyGz(View view) {
        if (TextUtils.isEmpty(application.getC())) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, VipMyGuanZhuUI.class);
            startActivity(intent);
        }
    }

    //    点击进入我的消息界面
    @OnClick(2131691269)
    private void getMessage(View view) {
        if (TextUtils.isEmpty(application.getC())) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, VipMessageUI.class);
            startActivity(intent);
        }
    }

    @OnClick(2131691254)
    private void getGeXingImg(View view) {

    }

    //    我的关注
    @OnClick(2131691370)
    private void getMyAettion(View view) {
        if (TextUtils.isEmpty(application.getC())) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, VipMyAettionUserUI.class);
            startActivity(intent);
        }
    }

    //    调研测试
    @OnClick(2131691368)
    private void diaoyanceshi(View view) {
        if (TextUtils.isEmpty(application.getC())) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, WebUI.class);
            // The survey address is the service_host_address string with the getDiaoYan string
            // appended; WebUI gets it as "url" beside the title.
            intent.putExtra("title", "调研测试");
            intent.putExtra("url", application.getResources().getString(R.string.service_host_address).
                    concat(application.getString(R.string.getDiaoYan)));
            startActivity(intent);
        }
    }

    //    个人信息
    @OnClick(2131691255)
    private void getInformation(View view) {
        if (TextUtils.isEmpty(application.getC())) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, MyInformationUI.class);
            startActivity(intent);
        }
    }

    //    我的动态
    @OnClick(2131691366)
    private void getDynamic(View view) {
        if (TextUtils.isEmpty(application.getC())) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            // Same destination as getDongTai, reached from a second entry.
            Intent intent = new Intent(this, VipMyDynamicUI.class);
            startActivity(intent);
        }
    }

    //    我的收藏
    @OnClick(2131691367)
    private void getCollect(View view) {
        if (TextUtils.isEmpty(application.getC())) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            // Same destination as getShouCang, reached from a second entry.
            Intent intent = new Intent(this, MyCollectUI.class);
            startActivity(intent);
        }
    }

    //    我的订单
    @OnClick(2131691364)
    private void getOrder(View view) {
        if (TextUtils.isEmpty(application.getC())) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, MyOrderUI.class);
            startActivity(intent);
        }
    }

    //   我的照片
    @OnClick(2131691369)
    private void getCollection(View view) {
        if (TextUtils.isEmpty(application.getC())) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            // Same destination as getZhaoPiaoKu, reached from a second entry.
            Intent intent = new Intent(this, MyPhotosUI.class);
            startActivity(intent);
        }
    }

    //    扫一扫事件
    @OnClick(2131691271)
    private void getScan(View view) {
        Intent intent = new Intent(this, ScannerUI.class);
        startActivity(intent);
    }

    @OnClick(2131691374)
    private void toFile(View v) {
        // Opens FileUI with no application.getC() check, unlike the guarded entries.
        Intent intent = new Intent(this, FileUI.class);
        startActivity(intent);
    }

    /**
     * Presenter callback after getMyInformation. It stores the bean for settings, updates the
     * shared UserBean so other screens see the new avatar and name, and then draws the header.
     */
    @Override
    public void setMyInformation(MyInformationBean.DataBean data) {
        this.vipBean = data;
        UserBean ub = application.getUserBean();
        // The returned head image path is prefixed with the service_host_image string; the same
        // full URL feeds both image views below.
        ub.setHeadImage(getResources().getString(R.string.service_host_image) + data.getHeadImage());
        // Falls back to the true name when the nickname is empty; nickName "" with trueName "A"
        // stores "A". The header text below shows 请设置昵称 for an empty nickname instead.
        ub.setNickName(TextUtils.isEmpty(data.getNickName()) ? data.getTrueName() : data.getNickName());
        application.setUserBean(ub);
        // The avatar uses the round display options, while the top banner uses the loader's
        // defaults.
        ImageLoader.getInstance().displayImage(getResources().getString(R.string.service_host_image) + data.getHeadImage(), iv_vip_myinformation, MyConfig.optionsRound);
        ImageLoader.getInstance().displayImage(getResources().getString(R.string.service_host_image) + data.getHeadImage(), iv_vip_top);
        tv_vip_myinformation.setText(TextUtils.isEmpty(data.getNickName()) ? "请设置昵称" : data.getNickName());
    }

    @Override
    public void setChild(List<ChildBean> list) {
        // A null or empty list only shows a toast. Otherwise the list replaces the picker's data
        // before it is shown, and onItemClick indexes into that list.
        if (list != null && list.size() != 0) {
            vipMyChildsComments.setList(list);
            vipMyChildsComments.showAtLocation();
        } else {
            makeText("您当前名下没有孩子");
        }
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passing the result on lets the share library finish the flow started from the invite
        // popup and then call onResult, onError or onCancel.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Each share outcome ends in a toast; onStart does nothing.
     */
    @Override
    public void onResult(SHARE_MEDIA share_media) {
        makeText("分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        makeText("分享失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        makeText("取消分享");
    }
}
