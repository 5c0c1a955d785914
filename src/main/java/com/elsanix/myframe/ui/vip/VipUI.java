/*
 * Backs the personal ("我") page, where each tapped entry opens another screen or a popup, and most
 * entries first check application.getC() and send the user to LoginActivity when it is empty.
 * MyInformationUIP is created in setControlBasis and loads data, then calls back into
 * setMyInformation and setChild. Those callbacks fill the header views, store vipBean and feed the
 * children popup. vipBean is later handed to SettingsUI, so settings get profile data only after a
 * load has finished. Invite popups share through ThreeLoginUtils with this activity as the
 * UMShareListener, and onActivityResult forwards results to UMShareAPI so the outcome reaches
 * onResult, onError or onCancel.
 */
package com.elsanix.myframe.ui.vip;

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
import com.elsanix.myframe.ui.myfriends.MyFriends;
import com.elsanix.myframe.ui.mylivebroadcast.ZhiBoUI;
import com.elsanix.myframe.ui.vip.uip.MyInformationUIP;
import com.elsanix.myframe.ui.web.WebUI;
import com.elsanix.myframe.utils.MyConfig;
import com.elsanix.myframe.utils.ThreeLoginUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

@ContentView(R.layout.test_vip)
public class VipUI extends BaseUI implements MyInformationUIP.MyInformationUIface, UMShareListener {
    @ViewInject(R.id.iv_vip_myinformation)
    private ImageView iv_vip_myinformation;
    @ViewInject(R.id.iv_right)
    private ImageView iv_right;
    @ViewInject(R.id.title_xiaoxi)
    private RelativeLayout title_xiaoxi;
    @ViewInject(R.id.title_saoyisao_rl)
    private RelativeLayout title_saoyisao_rl;
    @ViewInject(R.id.title_shezhi)
    private RelativeLayout title_shezhi;
    @ViewInject(R.id.vip_gift)
    private RelativeLayout vip_gift;

    @ViewInject(R.id.vip_gexing_img)
    private ImageView vip_gexing_img;
    @ViewInject(R.id.tv_vip_myinformation)
    private TextView tv_vip_myinformation;
    @ViewInject(R.id.vip_gexing_tv)
    private TextView vip_gexing_tv;
    @ViewInject(R.id.tv_vip_invoice_ll)
    private LinearLayout tv_vip_invoice_ll;
    @ViewInject(R.id.vip_dingdan_yizhifu_ll)
    private LinearLayout vip_dingdan_yizhifu_ll;
    @ViewInject(R.id.vip_dingdan_yiquxiao_ll)
    private LinearLayout vip_dingdan_yiquxiao_ll;
    @ViewInject(R.id.tv_vip_xieyi_ll)
    private LinearLayout tv_vip_xieyi_ll;
    @ViewInject(R.id.tv_vip_youhuiquan_ll)
    private LinearLayout tv_vip_youhuiquan_ll;
    @ViewInject(R.id.ll_vip_diaoyan)
    private LinearLayout ll_vip_diaoyan;
    @ViewInject(R.id.vip_dingdan_daizhifu_ll)
    private LinearLayout vip_dingdan_daizhifu_ll;
    @ViewInject(R.id.tv_vip_archives_ll)
    private LinearLayout tv_vip_archives_ll;
    @ViewInject(R.id.tv_vip_child_name)
    private TextView tv_vip_child_name;
    @ViewInject(R.id.vip_dingdan_quanbu_ll)
    private LinearLayout vip_dingdan_quanbu_ll;
    @ViewInject(R.id.iv_vip_top)
    private ImageView iv_vip_top;
    @ViewInject(R.id.tv_vip_Order_ll)
    private LinearLayout tv_vip_Order_ll;
    @ViewInject(R.id.ll_vip_mychilds)
    private LinearLayout ll_vip_mychilds;
    @ViewInject(R.id.ll_vip_xingcheng)
    private LinearLayout ll_vip_xingcheng;
    @ViewInject(R.id.tv_vip_closing_ll)
    private LinearLayout tv_vip_closing_ll;
    @ViewInject(R.id.ll_vip_zhaopianku)
    private LinearLayout ll_vip_zhaopianku;
    @ViewInject(R.id.ll_vip_Live)
    private LinearLayout ll_vip_Live;
    @ViewInject(R.id.ll_vip_dongtai_ll)
    private LinearLayout ll_vip_dongtai_ll;
    @ViewInject(R.id.ll_vip_shoucang_ll)
    private LinearLayout ll_vip_shoucang_ll;
    @ViewInject(R.id.ll_vip_guanzhu_ll)
    private LinearLayout ll_vip_guanzhu_ll;
    @ViewInject(R.id.ll_vip_yaoqing_ll)
    private LinearLayout ll_vip_yaoqing_ll;
    @ViewInject(R.id.ll_vip_invite)
    private LinearLayout ll_vip_invite;
    @ViewInject(R.id.ll_vip_diaoyan_ll)
    private LinearLayout ll_vip_diaoyan_ll;
    @ViewInject(R.id.ll_Vip_haoyou_ll)
    private LinearLayout ll_Vip_haoyou_ll;
    @ViewInject(R.id.ll_Vip_myAettion_user)
    private LinearLayout ll_Vip_myAettion_user;
    /**
     * Loads profile and child data and reports back through the MyInformationUIface methods
     * implemented below. It is created in setControlBasis and then used by onResume, getMyChilds
     * and the child item click, which all expect it to already exist.
     */
    private MyInformationUIP myInformationUIP;

    /**
     * Popup that lists children, anchored on ll_vip_mychilds. setChild replaces its list, and the
     * item click handler reads that same list by position.
     */
    private VipMyChildsComments vipMyChildsComments;
    /**
     * Last profile data delivered to setMyInformation. It stays null until the first load
     * completes, and both settings entries pass it to SettingsUI as the "vip" extra.
     */
    private MyInformationBean.DataBean vipBean;
    private PopupWindow window;
    private Button mCancle;
    /**
     * Invite popup, rebuilt on every invite tap. The click listeners refer to this field rather
     * than a local, so they dismiss whichever popup was created most recently.
     */
    private VipInviteComments inviteComments;

    /**
     * Login gate used by most handlers below. TextUtils.isEmpty treats null and "" alike, so
     * either one sends the user to LoginActivity. Any other value opens the target screen, here
     * SignCalenderUI.
     */
    @OnClick(R.id.vip_gift)
    private void getGift(View view) {
        if (TextUtils.isEmpty(application.getC())) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, SignCalenderUI.class);
            startActivity(intent);
        }

    }

    /**
     * Same login gate; opens MyVipClosingUI.
     */
    @OnClick(R.id.tv_vip_closing_ll)
    private void getClosing(View view) {
        if (TextUtils.isEmpty(application.getC())) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, MyVipClosingUI.class);
            startActivity(intent);
        }

    }

    /**
     * Same login gate; opens ZhiBoUI.
     */
    @OnClick(R.id.ll_vip_Live)
    private void getLive(View view) {
        if (TextUtils.isEmpty(application.getC())) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, ZhiBoUI.class);
            startActivity(intent);
        }
    }

    /**
     * Same login gate; opens PassportUI.
     */
    @OnClick(R.id.tv_vip_archives_ll)
    private void getArchives(View view) {
        if (TextUtils.isEmpty(application.getC())) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, PassportUI.class);
            startActivity(intent);
        }
    }

    /**
     * Same login gate; opens MyVipInvoiceUI.
     */
    @OnClick(R.id.tv_vip_invoice_ll)
    private void getInvoice(View view) {
        if (TextUtils.isEmpty(application.getC())) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, MyVipInvoiceUI.class);
            startActivity(intent);
        }
    }

    /**
     * Title-bar message icon: same login gate, then VipMessageUI, the same target as getMessage
     * further down.
     */
    @OnClick(R.id.title_xiaoxi)
    private void getXiaoXi(View view) {
        if (TextUtils.isEmpty(application.getC())) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, VipMessageUI.class);
            startActivity(intent);
        }
    }

    /**
     * Title-bar settings entry. It passes vipBean as the "vip" extra, which is null if no profile
     * load has finished yet. getSetting below does exactly the same.
     */
    @OnClick(R.id.title_shezhi)
    private void getSheZhi(View view) {
        if (TextUtils.isEmpty(application.getC())) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, SettingsUI.class);
            intent.putExtra("vip", vipBean);
            startActivity(intent);
        }
    }

    /**
     * Opens the scanner without any login check, the same as getScan.
     */
    @OnClick(R.id.title_saoyisao_rl)
    private void getSaoYiSao(View view) {
        Intent intent = new Intent(this, ScannerUI.class);
        startActivity(intent);
    }

    /**
     * The full-order entry opens MyOrderUI2 with page 0, while the four order entries below open
     * MyOrderUI3.
     */
    @OnClick(R.id.vip_dingdan_quanbu_ll)
    private void getQuanBu(View view) {
        if (TextUtils.isEmpty(application.getC())) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, MyOrderUI2.class);
            intent.putExtra("name", "全部订单");
            intent.putExtra("page", 0);
            startActivity(intent);
        }
    }

    /**
     * Each MyOrderUI3 entry passes the same "name" and differs only in "page": 0 here, 1 for
     * getDaiZhiFu, 2 for getYiZhiFu and 3 for getYiQuXiao. Changing one number changes which page
     * that entry starts on.
     */
    @OnClick(R.id.tv_vip_Order_ll)
    private void getVipOrder(View view) {
        if (TextUtils.isEmpty(application.getC())) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, MyOrderUI3.class);
            intent.putExtra("name", "全部订单");
            intent.putExtra("page", 0);
            startActivity(intent);
        }
    }

    /**
     * Page 1 of MyOrderUI3.
     */
    @OnClick(R.id.vip_dingdan_daizhifu_ll)
    private void getDaiZhiFu(View view) {
        if (TextUtils.isEmpty(application.getC())) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, MyOrderUI3.class);
            intent.putExtra("name", "全部订单");
            intent.putExtra("page", 1);
            startActivity(intent);
        }
    }

    /**
     * Page 2 of MyOrderUI3.
     */
    @OnClick(R.id.vip_dingdan_yizhifu_ll)
    private void getYiZhiFu(View view) {
        if (TextUtils.isEmpty(application.getC())) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, MyOrderUI3.class);
            intent.putExtra("name", "全部订单");
            intent.putExtra("page", 2);
            startActivity(intent);
        }
    }

    /**
     * Page 3 of MyOrderUI3.
     */
    @OnClick(R.id.vip_dingdan_yiquxiao_ll)
    private void getYiQuXiao(View view) {
        if (TextUtils.isEmpty(application.getC())) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, MyOrderUI3.class);
            intent.putExtra("name", "全部订单");
            intent.putExtra("page", 3);
            startActivity(intent);
        }
    }

    /**
     * Opens MyVipTripUI with "BackType" passed as the String "1", not an int. The receiving screen
     * has to read it as a String.
     */
    @OnClick(R.id.ll_vip_xingcheng)
    private void getXingCheng(View view) {
        if (TextUtils.isEmpty(application.getC())) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, MyVipTripUI.class);
            intent.putExtra("BackType", "1");
            startActivity(intent);
        }
    }

    /**
     * Same login gate; opens MyPhotosUI, the same target as getCollection.
     */
    @OnClick(R.id.ll_vip_zhaopianku)
    private void getZhaoPiaoKu(View view) {
        if (TextUtils.isEmpty(application.getC())) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, MyPhotosUI.class);
            startActivity(intent);
        }
    }

    /**
     * Same login gate; opens VipMyDynamicUI, the same target as getDynamic.
     */
    @OnClick(R.id.ll_vip_dongtai_ll)
    private void getDongTai(View view) {
        if (TextUtils.isEmpty(application.getC())) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, VipMyDynamicUI.class);
            startActivity(intent);
        }
    }

    /**
     * Same login gate; opens MyCollectUI, the same target as getCollect.
     */
    @OnClick(R.id.ll_vip_shoucang_ll)
    private void getShouCang(View view) {
        if (TextUtils.isEmpty(application.getC())) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, MyCollectUI.class);
            startActivity(intent);
        }
    }

    /**
     * Same login gate; opens VipMyGuanZhuUI.
     */
    @OnClick(R.id.ll_vip_guanzhu_ll)
    private void getGuanZhu(View view) {
        if (TextUtils.isEmpty(application.getC())) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, VipMyGuanZhuUI.class);
            startActivity(intent);
        }
    }

    /**
     * Invite entry with no login check. It builds a fresh popup from the vip_invite_friend layout,
     * anchored on ll_vip_invite, attaches the click listener and only then shows it. getInvite
     * repeats this for another view id.
     */
    @OnClick(R.id.ll_vip_yaoqing_ll)
    private void getYaoQing(View view) {
        inviteComments = new VipInviteComments(ll_vip_invite, getActivity(), R.layout.vip_invite_friend);
        inviteComments.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // An id that matches no case does nothing, so the popup stays open.
                switch (v.getId()) {
                    case R.id.ll_invite_myfriends:
                        inviteComments.dismiss();
                        break;
                    // The WeChat case dismisses before sharing, and the QQ case shares first and
                    // dismisses afterwards. In both, VipUI.this is the share listener, so the
                    // toast callbacks at the end of the class report the result.
                    case R.id.vip_invite_weixin:
                        inviteComments.dismiss();
                        ThreeLoginUtils.getInstance().share(getActivity(), SHARE_MEDIA.WEIXIN, "示例教育app", "给你不一样的体验", "http://www.edu-app.example/share/", VipUI.this);
                        break;
                    case R.id.vip_invite_qq:
                        ThreeLoginUtils.getInstance().share(getActivity(), SHARE_MEDIA.QQ, "示例教育app", "给你不一样的体验", "http://www.edu-app.example/share/", VipUI.this);
                        inviteComments.dismiss();
                        break;
                    // The cancel button shows a "取消" toast and closes the popup without sharing.
                    case R.id.btn_vip_invite:
                        makeText("取消");
                        inviteComments.dismiss();
                        break;
                }
            }
        });
        inviteComments.showAtLocation();
    }

    /**
     * Same login gate; opens MyFriends.
     */
    @OnClick(R.id.ll_Vip_haoyou_ll)
    private void getHaoYou(View view) {
        if (TextUtils.isEmpty(application.getC())) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            startActivity(new Intent(this, MyFriends.class));
        }
    }

    /**
     * Opens WebUI with a title and a URL built by concatenating two string resources. For example,
     * host "H" plus path "P" gives "HP". concat adds no separator, so any slash between them has
     * to be inside the resources.
     */
    @OnClick(R.id.ll_vip_diaoyan_ll)
    private void getDiaoYan(View view) {
        if (TextUtils.isEmpty(application.getC())) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, WebUI.class);
            intent.putExtra("title", "调研测试");
            intent.putExtra("url", application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.getDiaoYan)));
            startActivity(intent);
        }
    }

    @OnClick(R.id.tv_vip_youhuiquan_ll)
    private void getYouHuiQuan(View view) {
        if (TextUtils.isEmpty(application.getC())) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, MyYouHuiQuanUI.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.tv_vip_xieyi_ll)
    private void getXieYi(View view) {
        if (TextUtils.isEmpty(application.getC())) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, MyXieYiUI.class);
            startActivity(intent);
        }
    }

    /**
     * Back handling is delegated to exit() and does not finish only this screen.
     */
    @Override
    protected void back() {
        exit();
    }

    /**
     * Sets the title, hides the back control and shows the right-hand setting icon. It also
     * creates myInformationUIP with this activity as its callback, which later code depends on.
     */
    @Override
    protected void setControlBasis() {
        setTitle("我");
        backGone();
        myInformationUIP = new MyInformationUIP(this, getActivity());
        rightVisible(R.drawable.setting);
    }

    /**
     * Builds the children popup once and reuses it. setChild only swaps the list and shows the
     * popup again.
     */
    @Override
    protected void prepareData() {
        vipMyChildsComments = new VipMyChildsComments(ll_vip_mychilds, getActivity(), R.layout.mychilds);
        vipMyChildsComments.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only the popup's back icon is handled here, and it just dismisses. Other ids are
                // ignored.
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

                vipMyChildsComments.dismiss();
                tv_vip_child_name.setText(vipMyChildsComments.getList().get(position).getUserNick());
                myInformationUIP.bindChild(vipMyChildsComments.getList().get(position).getUserId(), vipMyChildsComments.getList().get(position).getStuC(), vipMyChildsComments.getList().get(position).getUserNick());
            }
        });
    }

    /**
     * MyInformationUIface requires this callback, and this screen does nothing in it.
     */
    @Override
    public void onLoadOver() {

    }

    private long exitTime = 0L;
    private boolean isUse = false;

    /**
     * Runs on every return to the page, so a login or logout done elsewhere is picked up. An empty
     * getC() resets the header image and shows "登录/注册". Otherwise a fresh profile request is sent,
     * and its result arrives in setMyInformation.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (TextUtils.isEmpty(application.getC())) {
            iv_vip_myinformation.setImageResource(R.drawable.vip_user_headimg);
            tv_vip_myinformation.setText("登录/注册");
        } else {
            myInformationUIP.getMyInformation();
        }
    }

    /**
     * 设置
     *
     * @param view
     */
    @OnClick(R.id.iv_right)
    private void getSetting(View view) {
        // Same behaviour as getSheZhi, reached from the right-hand title icon.
        if (TextUtils.isEmpty(application.getC())) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, SettingsUI.class);
            intent.putExtra("vip", vipBean);
            startActivity(intent);
        }
    }

    /**
     * 照片库
     *
     * @param view
     */
    @OnClick(R.id.vip_balance)
    private void getCollection(View view) {
        // Although the view id is vip_balance, this opens MyPhotosUI behind the login gate.
        if (TextUtils.isEmpty(application.getC())) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, MyPhotosUI.class);
            startActivity(intent);
        }
    }

    /**
     * 我的订单
     *
     * @param view
     */
    @OnClick(R.id.vip_id)
    private void getOrder(View view) {
        // Opens MyOrderUI with no extras, unlike the MyOrderUI2 and MyOrderUI3 entries above.
        if (TextUtils.isEmpty(application.getC())) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, MyOrderUI.class);
            startActivity(intent);
        }
    }

    /**
     * 扫一扫
     *
     * @param view
     */
    @OnClick(R.id.cash_record)
    private void getScan(View view) {
        // Opens the scanner without a login check, the same as getSaoYiSao.
        Intent intent = new Intent(this, ScannerUI.class);
        startActivity(intent);
    }

    /**
     * 我的收藏
     *
     * @param view
     */
    @OnClick(R.id.vip_collect)
    private void getCollect(View view) {
        // Same login gate; opens MyCollectUI.
        if (TextUtils.isEmpty(application.getC())) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, MyCollectUI.class);
            startActivity(intent);
        }
    }

    /**
     * 我的动态
     *
     * @param view
     */
    @OnClick(R.id.vip_dynamic)
    private void getDynamic(View view) {
        // Same login gate; opens VipMyDynamicUI.
        if (TextUtils.isEmpty(application.getC())) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, VipMyDynamicUI.class);
            startActivity(intent);
        }
    }

    /**
     * 我的信息
     *
     * @param view
     */
    @OnClick(R.id.tv_vip_children)
    private void getInformation(View view) {
        // This and the next two handlers all open MyInformationUI behind the login gate, from
        // three different view ids.
        if (TextUtils.isEmpty(application.getC())) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, MyInformationUI.class);
            startActivity(intent);
        }
    }

    /**
     * 个人信息
     *
     * @param view
     */
    @OnClick(R.id.vip_gexing_img)
    private void getgexing(View view) {
        // The signature image entry opens MyInformationUI.
        if (TextUtils.isEmpty(application.getC())) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, MyInformationUI.class);
            startActivity(intent);
        }
    }

    /**
     * 个人信息
     *
     * @param view
     */
    @OnClick(R.id.vip_gexing_tv)
    private void getmyinformation(View view) {
        // The signature text entry opens MyInformationUI.
        if (TextUtils.isEmpty(application.getC())) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, MyInformationUI.class);
            startActivity(intent);
        }
    }

    /**
     * 我的消息
     *
     * @param v
     */
    @OnClick(R.id.vip_vip)
    private void getMessage(View v) {
        // Same login gate; opens VipMessageUI.
        if (TextUtils.isEmpty(application.getC())) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, VipMessageUI.class);
            startActivity(intent);
        }
    }

    /**
     * 邀请朋友
     *
     * @param view
     */
    @OnClick(R.id.vip_invite)
    private void getInvite(View view) {

        // Same steps as getYaoQing: a new popup on every tap, stored in inviteComments so the
        // listener can dismiss it.
        inviteComments = new VipInviteComments(ll_vip_invite, getActivity(), R.layout.vip_invite_friend);

        inviteComments.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ll_invite_myfriends:
                        inviteComments.dismiss();
                        break;
                    // The WeChat case dismisses first and then shares, and the result comes back
                    // through this activity's UMShareListener methods.
                    case R.id.vip_invite_weixin:
                        inviteComments.dismiss();
                        ThreeLoginUtils.getInstance().share(getActivity(), SHARE_MEDIA.WEIXIN, "示例教育app", "给你不一样的体验", "http://www.edu-app.example/share/", VipUI.this);
                        break;
                    // The QQ case shares first and then dismisses.
                    case R.id.vip_invite_qq:
                        ThreeLoginUtils.getInstance().share(getActivity(), SHARE_MEDIA.QQ, "示例教育app", "给你不一样的体验", "http://www.edu-app.example/share/", VipUI.this);
                        inviteComments.dismiss();
                        break;
                    case R.id.btn_vip_invite:
                        makeText("取消");
                        inviteComments.dismiss();
                        break;
                }
            }
        });
        inviteComments.showAtLocation();
    }

    /**
     * 调研测试
     *
     * @param view
     */
    @OnClick(R.id.same_city)
    private void diaoyanceshi(View view) {
        // Builds the same URL as getDiaoYan from the same two resources.
        if (TextUtils.isEmpty(application.getC())) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, WebUI.class);
            intent.putExtra("title", "调研测试");
            intent.putExtra("url", application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.getDiaoYan)));
            startActivity(intent);

        }
    }

    /**
     * Hands every activity result to UMShareAPI after the framework call. The share SDK gets
     * results from the external app this way and then invokes onResult, onError or onCancel.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 我的妈妈名下的孩子
     *
     * @param view
     */
    @OnClick(R.id.mydirectseeding)
    private void getMyChilds(View view) {
        // Behind the login gate it only sends a request. Nothing is shown until MyInformationUIP
        // calls setChild with the result.
        if (TextUtils.isEmpty(application.getC())) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            myInformationUIP.getMyChild();
        }
    }

    /**
     * 我关注的人
     *
     * @param view
     */
    @OnClick(R.id.myPrivilege)
    private void getMyAettion(View view) {
        // Same login gate; opens VipMyAettionUserUI.
        if (TextUtils.isEmpty(application.getC())) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, VipMyAettionUserUI.class);
            startActivity(intent);
        }
    }

    /**
     * Opens FileUI with no login check.
     */
    @OnClick(R.id.cash_go)
    private void toFile(View v) {
        Intent intent = new Intent(this, FileUI.class);
        startActivity(intent);
    }

    // 设置个人信息
    @Override
    public void setMyInformation(MyInformationBean.DataBean data) {
        // Stores data in vipBean for the settings entries, then updates the application's UserBean
        // and the header views.
        vipBean = data;
        UserBean ub = application.getUserBean();
        ub.setHeadImage(getResources().getString(R.string.service_host_image) + data.getHeadImage());
        // The UserBean falls back to trueName when nickName is empty, but the header label below
        // falls back to a prompt. So with an empty nickName and trueName "A", the stored name is
        // "A" while the header shows "请设置昵称".
        ub.setNickName(TextUtils.isEmpty(data.getNickName()) ? data.getTrueName() : data.getNickName());
        // Writes the modified bean back onto application after both fields are set.
        application.setUserBean(ub);
        // MyConfig.optionsRound is passed to ImageLoader as the display options for the header
        // image.
        ImageLoader.getInstance().displayImage(getResources().getString(R.string.service_host_image) + data.getHeadImage(), iv_vip_myinformation, MyConfig.optionsRound);
        tv_vip_myinformation.setText(TextUtils.isEmpty(data.getNickName()) ? "请设置昵称" : data.getNickName());
        // A non-empty signature "hi" is shown as "个性签名：hi". An empty one shows the prompt
        // "请设置个性签名" instead.
        vip_gexing_tv.setText(TextUtils.isEmpty(data.getSignature()) ? "请设置个性签名" : "个性签名：" + data.getSignature());
    }

    @Override
    public void setChild(List<ChildBean> list) {
        // A null or empty list only shows a toast and never opens the popup, so the item handler
        // is never reached with an empty list from here.
        if (list == null || list.size() == 0) {
            makeText("您当前名下没有孩子");
        } else {
            // The list is set before showing, so the popup and the item click handler both index
            // the new list.
            vipMyChildsComments.setList(list);
            vipMyChildsComments.showAtLocation();
        }
    }

    /**
     * The start of a share needs no feedback here.
     */
    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // Called by the share SDK when sharing succeeds, through the listener passed in the invite
        // popups.
        makeText("分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        // Called when sharing fails; the throwable is not shown to the user.
        makeText("分享失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        // Called when the user backs out of sharing in the external app.
        makeText("取消分享");
    }
}
