/*
 * Shows another user's profile, looked up by the "hxID" intent extra, and lets the viewer follow
 * them, send a friend request or share an invite. setControlBasis creates the UserInfoP presenter
 * and prepareData the followed-circle adapter; onLoadOver then asks the presenter for the user,
 * which answers through setData, and follow requests answer through atttentionSuccess. setData
 * fills the header, interest tags, latest share and followed circles, and keeps the share for the
 * click that opens its detail. The follow direction is read back from the attention label's text,
 * so that label is state shared by setData, attentionFriend and atttentionSuccess.
 */
package com.elsanix.myframe.ui;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMClient;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.mutils.views.MyGridView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.matilda.R;
import com.elsanix.myframe.adapter.FocusCircleAdapter;
import com.elsanix.myframe.beans.ImageBean;
import com.elsanix.myframe.beans.UserInfoBean;
import com.elsanix.myframe.pop.VipInviteComments;
import com.elsanix.myframe.ui.login.LoginActivity;
import com.elsanix.myframe.ui.mycircle.CircleDetailUI;
import com.elsanix.myframe.ui.mycircle.ContentDetailUI;
import com.elsanix.myframe.utils.MyConfig;
import com.elsanix.myframe.utils.ThreeLoginUtils;
import com.elsanix.myframe.utils.TimeUtil;
import com.elsanix.myframe.views.AppProgressDialog;
import com.elsanix.myframe.views.XCFlowLayout;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;

/**
 * 查看资料UI
 */
@ContentView(R.layout.user_info)
public class UserInfoUI extends BaseUI implements UserInfoP.UserInfoUIface,
        UMShareListener {

    @ViewInject(R.id.iv_user_info_bg)
    private ImageView iv_user_info_bg;
    @ViewInject(R.id.iv_user_info_head)
    private ImageView iv_user_info_head;
    @ViewInject(R.id.tv_user_info_nick)
    private TextView tv_user_info_nick;
    @ViewInject(R.id.tv_user_info_sex)
    private TextView tv_user_info_sex;
    @ViewInject(R.id.tv_user_info_attention)
    private TextView tv_user_info_attention;
    @ViewInject(R.id.tv_user_info_school)
    private TextView tv_user_info_school;
    @ViewInject(R.id.tv_user_info_sign)
    private TextView tv_user_info_sign;
    @ViewInject(R.id.tv_user_info_share_title)
    private TextView tv_user_info_share_title;
    @ViewInject(R.id.iv_home_show_1)
    private ImageView iv_home_show_1;
    @ViewInject(R.id.iv_home_show_2)
    private ImageView iv_home_show_2;
    @ViewInject(R.id.iv_home_show_3)
    private ImageView iv_home_show_3;
    @ViewInject(R.id.tv_user_info_share_circle)
    private TextView tv_user_info_share_circle;
    @ViewInject(R.id.tv_user_info_share_remark)
    private TextView tv_user_info_share_remark;
    @ViewInject(R.id.tv_user_info_share_nick)
    private TextView tv_user_info_share_nick;
    @ViewInject(R.id.tv_user_info_share_time)
    private TextView tv_user_info_share_time;
    @ViewInject(R.id.tv_user_info_share_tag)
    private TextView tv_user_info_share_tag;
    @ViewInject(R.id.tv_user_info_share_icon)
    private ImageView tv_user_info_share_icon;
    @ViewInject(R.id.tv_user_info_share_pageview)
    private TextView tv_user_info_share_pageview;
    @ViewInject(R.id.tv_user_info_share_count)
    private TextView tv_user_info_share_count;

    @ViewInject(R.id.xfl_user_info)
    private XCFlowLayout xfl_user_info;

    @ViewInject(R.id.mgv_user_info)
    private MyGridView mgv_user_info;
    /**
     * Created in prepareData and filled in setData; the grid's click listener indexes this
     * adapter's list by position, so the grid and the list must stay in step.
     */
    private FocusCircleAdapter<UserInfoBean.FollowCircleBean> focusCircleAdapter;

    @ViewInject(R.id.ll_user_info_share)
    private LinearLayout ll_user_info_share;

    /**
     * Interest tags split from the comma-separated interest string in setData, then turned into
     * tag views by initChildViews.
     */
    private String[] mNames;
    /**
     * Must be created in setControlBasis before onLoadOver runs, because onLoadOver and
     * attentionFriend call it without a null check.
     */
    private UserInfoP userInfoP;
    /**
     * Latest share from the last setData, kept so shareFriend can open its detail page; it stays
     * null until data arrives, and shareFriend does nothing then.
     */
    UserInfoBean.UserShareBean userShare;
    /**
     * A new popup is built on each press of the invite button; the click listener refers to this
     * field to dismiss the popup it belongs to.
     */
    private VipInviteComments inviteComments;

    @Override
    protected void back() {
        this.finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("查看资料");
        // The presenter gets this activity as its UserInfoUIface, which is how setData and
        // atttentionSuccess get called back.
        userInfoP = new UserInfoP(this, getActivity());
    }

    @Override
    protected void prepareData() {
        focusCircleAdapter = new FocusCircleAdapter<UserInfoBean.FollowCircleBean>();
        // Type 2 selects one of the adapter's display modes for this grid; the meaning of the
        // value lives in FocusCircleAdapter.
        focusCircleAdapter.setType(2);
        mgv_user_info.setAdapter(focusCircleAdapter);
        mgv_user_info.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                Intent intent = new Intent(getActivity(), CircleDetailUI.class);
                // The clicked position picks the circle from the adapter's current list, so the
                // detail screen opens the same circle the grid shows at that cell.
                intent.putExtra("circleId", focusCircleAdapter.getList().get(position).getCircleId());
                startActivity(intent);

            }
        });

    }

    /**
     * 数据加载完成后
     */
    @Override
    public void onLoadOver() {
        // 请求好友信息
        userInfoP.getInfo(getIntent().getStringExtra("hxID"));
    }

    private void initChildViews() {
        // One params object is shared by every tag view, giving each the same side margins from
        // R.dimen.dm010 so the flow layout spaces them evenly.
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = Utils.getUtils().getDimen(R.dimen.dm010);
        layoutParams.rightMargin = Utils.getUtils().getDimen(R.dimen.dm010);
        // Tags are added to whatever the flow layout already holds; nothing here removes earlier
        // tags, so each setData call appends another set.
        for (int i = 0; i < mNames.length; i++) {
            TextView textView = new TextView(this);
            textView.setText(mNames[i]);
            textView.setTextSize(10);
            textView.setTextColor(Color.WHITE);
            textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.sp_tag));
            // The TextView is built for every entry but only non-empty ones are added; for example
            // "art,,music" splits to three entries and yields two tags, and an empty interest
            // string splits to one empty entry and yields none.
            if (!TextUtils.isEmpty(mNames[i])) {
                xfl_user_info.addView(textView, layoutParams);
            }
        }
    }

    @Override
    public void setData(UserInfoBean result) {
        // The same icon URL feeds two views: the round-cropped head through ImageLoader with
        // MyConfig.optionsRound, and the center-cropped background through Glide with default_img1
        // shown while loading and on failure.
        ImageLoader.getInstance().displayImage(result.getUserIcon(), iv_user_info_head, MyConfig.optionsRound);
        Glide.with(this)
             .load(result.getUserIcon())
             .centerCrop()
             .placeholder(R.drawable.default_img1)
             .error(R.drawable.default_img1)
             .into(iv_user_info_bg);
        tv_user_info_nick.setText(TextUtils.isEmpty(result.getUserName())?"未设置":result.getUserName());// 昵称
        // 判断性别是否为空
        if (TextUtils.isEmpty(result.getUserSex())) {
            tv_user_info_sex.setText("未设置");
        } else {
            // 不为空的话 1男，其余为女
            if (result.getUserSex().equals("1")) {
                tv_user_info_sex.setText("男");
            } else {
                tv_user_info_sex.setText("女");
            }
        }
        // The label doubles as the follow state: attentionFriend reads this text back to decide
        // whether the next request follows or unfollows, so both wordings must match what it
        // compares against.
        tv_user_info_attention.setText("1".equals(result.getIsConcern())?"已关注":"关注");
        // A null interest string becomes an empty array, so initChildViews adds no tags instead of
        // failing on a null array.
        mNames = result.getUserInterest() == null ? new String[0] : result.getUserInterest().split(",");
        initChildViews();// 兴趣
        tv_user_info_school.setText(TextUtils.isEmpty(result.getUserSchool())?"未设置":result.getUserSchool());
        tv_user_info_sign.setText(TextUtils.isEmpty(result.getUserSignature())?"对方还未设置个性签名！！！":result.getUserSignature());

        userShare = result.getUserShare();
        // The share block shows only when a share exists and names a circle; without a circle name
        // the whole block is hidden even if other share fields are set.
        if(userShare == null || TextUtils.isEmpty(userShare.getCircle())) {
            ll_user_info_share.setVisibility(View.GONE);
        }else {
            ll_user_info_share.setVisibility(View.VISIBLE);
            tv_user_info_share_title.setText(userShare.getTitle());// 分享标题
            // 根据图片数量显示图片
            ArrayList<ImageBean> img = userShare.getImg();
            // Only image counts of 1, 2 or 3 fill views, each index going to the matching slot; a
            // count of 0 or more than 3 makes none visible here, and slots are only ever made
            // visible, never hidden again.
            if (img.size()==1){
                iv_home_show_1.setVisibility(View.VISIBLE);
                Glide.with(this)
                     .load(img.get(0).getUrl())
                     .centerCrop()
                     .placeholder(R.drawable.default_img1)
                     .error(R.drawable.default_img1)
                     .into(iv_home_show_1);
            }else if (img.size()==2){
                iv_home_show_1.setVisibility(View.VISIBLE);
                Glide.with(this)
                     .load(img.get(0).getUrl())
                     .centerCrop()
                     .placeholder(R.drawable.default_img1)
                     .error(R.drawable.default_img1)
                     .into(iv_home_show_1);
                iv_home_show_2.setVisibility(View.VISIBLE);
                Glide.with(this)
                     .load(img.get(1).getUrl())
                     .centerCrop()
                     .placeholder(R.drawable.default_img1)
                     .error(R.drawable.default_img1)
                     .into(iv_home_show_2);
            }else if (img.size()==3){

                iv_home_show_1.setVisibility(View.VISIBLE);
                Glide.with(this)
                     .load(img.get(0).getUrl())
                     .centerCrop()
                     .placeholder(R.drawable.default_img1)
                     .error(R.drawable.default_img1)
                     .into(iv_home_show_1);
                iv_home_show_2.setVisibility(View.VISIBLE);
                Glide.with(this)
                     .load(img.get(1).getUrl())
                     .centerCrop()
                     .placeholder(R.drawable.default_img1)
                     .error(R.drawable.default_img1)
                     .into(iv_home_show_2);
                iv_home_show_3.setVisibility(View.VISIBLE);
                Glide.with(this)
                     .load(img.get(2).getUrl())
                     .centerCrop()
                     .placeholder(R.drawable.default_img1)
                     .error(R.drawable.default_img1)
                     .into(iv_home_show_3);
            }
            tv_user_info_share_circle.setText(userShare.getCircle());// ·#圈名#
            tv_user_info_share_remark.setText(userShare.getRemark());// 分享内容
            tv_user_info_share_nick.setText(userShare.getIntroduceNick());// 发表的人名称
            // createDate must be a decimal number string that fits in a long; any other value except
            // null or "" makes parseLong throw before the remaining share fields are filled.
            if (!TextUtils.isEmpty(userShare.getCreateDate())) {
                // The raw createDate is treated as an epoch-style number and shown as a relative
                // time.
                tv_user_info_share_time.setText(TimeUtil.getSpaceTime(Long.parseLong(userShare.getCreateDate())));// 发表的时间
            }
            tv_user_info_share_tag.setText(userShare.getTag());// 发表标签
            // The author's icon falls back to default_user both while loading and on error, unlike
            // the content images, which use default_img1.
            Glide.with(this)
                 .load(userShare.getIntroduceIco())
                 .placeholder(R.drawable.default_user)
                 .error(R.drawable.default_user)
                 .into(tv_user_info_share_icon);
            tv_user_info_share_pageview.setText(userShare.getPageView());// 浏览数量
            tv_user_info_share_count.setText(userShare.getCommentCount());// 评论的数量
        }
        // The followed circles replace the adapter's list, which the grid then shows and the item
        // click reads by position.
        ArrayList<UserInfoBean.FollowCircleBean> followCircles = result.getFollowCircle();
        focusCircleAdapter.setList(followCircles);
    }

    /**
     * 加入
     */
    @OnClick(R.id.btn_user_info_add_friend)
    private void addFriend(View v) {
        // The request message text passed to addContact is the separate Add_a_friend string, not
        // this one.
        String resources = getResources().getString(R.string.Is_sending_a_request);
        // 环信好友申请, 对方在验证消息里同意
        if (getIntent().getStringExtra("hxID").equals(EMClient.getInstance().getCurrentUser())) {
            makeText(getResources().getString(R.string.not_add_myself));
            return;
        }
        // The dialog wraps the addContact call, and the success toast is shown once that call
        // returns, before the other user has accepted.
        showProgressDialog();
        EMClient.getInstance().contactManager().addContact(getIntent().getStringExtra("hxID"), getResources().getString(R.string.Add_a_friend));
        dismissProgressDialog();
        makeText("添加成功，请等待对方验证");

    }
    /**
     * 关注操作
     */
    @OnClick(R.id.btn_user_info_attention_friend)
    private void attentionFriend(View v){
        String state1 = "";//自己的userID
        String state2 = "";//对方的hxID
        String state = "1";//关注状态

        // A non-empty value from application.getC() is taken as being logged in; otherwise the
        // user is sent to LoginActivity and no request is made.
        if (application.getC() != null && !TextUtils.isEmpty(application.getC())){
                    //添加关注
                    if (application.getUserBean() == null){
                        state1 = "";
                    }else if (application.getUserBean().getUserID() == null || TextUtils.isEmpty(application.getUserBean().getUserID())){
                        state1 = "";
                    }else {
                        state1 = application.getUserBean().getUserID();
                    }
                    // The label decides the request: "关注" (not yet following) sends "1" to follow,
                    // and any other text, such as "已关注", sends "0" to unfollow.
                    state = "关注".equals(tv_user_info_attention.getText().toString().trim())? "1" : "0";


                        // A missing or empty hxID sends an empty target id, just as a missing user
                        // bean or user ID sends an empty own id.
                        if (getIntent().getStringExtra("hxID") != null && !TextUtils.isEmpty(getIntent().getStringExtra("hxID"))) {
                            state2 = getIntent().getStringExtra("hxID");
                        } else {
                            state2 = "";
                        }
                userInfoP.addAtttention(state,state1,state2);
        }else {
             makeText("请登录");
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void atttentionSuccess(String state) {
        // Mirrors the request sent: state "0" restores "关注", and any other value shows "已关注", so
        // the next press toggles the other way.
        tv_user_info_attention.setText("0".equals(state)?"关注":"已关注");

    }

    /**
     * 弹出框
     * @param v
     */
    @OnClick(R.id.btn_user_info_attention_friend2)
    private void attentionFriend2(View v){
        // The popup is anchored to the share title view, and the layout supplies the WeChat, QQ,
        // contacts and cancel buttons handled below.
        inviteComments = new VipInviteComments(tv_user_info_share_title,getActivity(),R.layout.vip_invite_friend);
        inviteComments.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // 微信分享
                    case R.id.vip_invite_weixin:
                        // WeChat closes the popup before sharing while QQ closes it after; both
                        // pass this activity as the listener, so onResult, onError or onCancel
                        // shows the outcome.
                        inviteComments.dismiss();
                        ThreeLoginUtils.getInstance().share(getActivity(),
                                SHARE_MEDIA.WEIXIN, "示例教育app",
                                "给你不一样的体验",
                                "http://www.sample-edu.example/news/show-1656.html",
                                UserInfoUI.this);
                        break;
                    // QQ分享
                    case R.id.vip_invite_qq:
                        ThreeLoginUtils.getInstance().share(getActivity(),
                                SHARE_MEDIA.QQ, "示例教育app",
                                "给你不一样的体验",
                                "http://www.sample-edu.example/news/show-1656.html",
                                UserInfoUI.this);
                        inviteComments.dismiss();
                        break;
                    // 通讯录
                    case R.id.ll_invite_myfriends:
                        // The contacts entry only closes the popup; no invite is sent from here.
                        inviteComments.dismiss();
                        break;
                    // 取消
                    case R.id.btn_vip_invite:
                        makeText("取消");
                        inviteComments.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });

        inviteComments.showAtLocation();
    }
    /**
     * 分享内容
     * @param v
     */
    @OnClick(R.id.ll_user_info_share)
    private void shareFriend(View v){
        // The share holds the news id and author icon that the detail screen needs; with no share
        // loaded the tap is ignored.
        if (userShare != null) {
            Intent intent = new Intent(getActivity(), ContentDetailUI.class);
            intent.putExtra("newsId", userShare.getNewsID());
            intent.putExtra("introduceIco",userShare.getIntroduceIco());
            startActivity(intent);
        }
    }
    /**
     * 显示加载
     */
    public synchronized void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new AppProgressDialog();
        }
        progressDialog.show(this);
    }
    /**
     * 隐藏加载
     */
    public void dismissProgressDialog() {
        // Safe to call before any show, since it checks for a dialog and dismisses only if it is
        // currently showing.
        if (progressDialog != null) {
            if (progressDialog.isShowing())
                progressDialog.dismissDialog();
        }
    }

    /**
     * Same lazy creation as showProgressDialog, so callers always get a dialog, even before
     * anything has been shown.
     */
    public synchronized AppProgressDialog getProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new AppProgressDialog();
        }
        return progressDialog;
    }
    private AppProgressDialog progressDialog;// 加载框
    /**
     * Nothing is shown when sharing starts; only the result, error and cancel callbacks below show
     * a toast.
     */
    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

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
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands activity results to UMShareAPI so the share SDK can finish a share that returned
        // from another app and then call the listener methods above.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
