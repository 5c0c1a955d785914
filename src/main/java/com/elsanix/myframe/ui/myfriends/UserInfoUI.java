/*
 * Profile screen for another user, identified by the "hxID" intent extra. setControlBasis creates
 * the UserInfoP presenter, prepareData wires up the followed-circle grid, and onLoadOver asks the
 * presenter to load the profile. The presenter then calls setData, which fills the header,
 * interest tags, the latest share card and the circle grid, and it calls atttentionSuccess after a
 * follow change. The click handlers send a friend request through the chat SDK on a background
 * thread, follow or unfollow, open a share popup, or open the shared post.
 */
package com.elsanix.myframe.ui.myfriends;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.chat.EMClient;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.mutils.views.MyGridView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.myframe.R;
import com.elsanix.myframe.adapter.FocusCircleAdapter;
import com.elsanix.myframe.beans.ImageBean;
import com.elsanix.myframe.beans.UserInfoBean;
import com.elsanix.myframe.pop.VipInviteComments;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.login.LoginActivity;
import com.elsanix.myframe.ui.mycircle.CircleDetailUI;
import com.elsanix.myframe.ui.mycircle.ContentDetailUI;
import com.elsanix.myframe.utils.ChatUtils;
import com.elsanix.myframe.utils.MyConfig;
import com.elsanix.myframe.utils.ThreeLoginUtils;
import com.elsanix.myframe.utils.TimeUtil;
import com.elsanix.myframe.views.AppProgressDialog;
import com.elsanix.myframe.views.XCFlowLayout;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;

@ContentView(R.layout.user_info)
public class UserInfoUI extends BaseUI implements UserInfoP.UserInfoUIface,UMShareListener{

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
	@ViewInject(R.id.xfl_user_info)
	private XCFlowLayout xfl_user_info;
	@ViewInject(R.id.tv_user_info_school)
	private TextView tv_user_info_school;
	@ViewInject(R.id.tv_user_info_sign)
	private TextView tv_user_info_sign;
	@ViewInject(R.id.rl_user_info)
	private RelativeLayout rl_user_info;
	@ViewInject(R.id.ll_user_info_share)
	private LinearLayout ll_user_info_share;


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
	@ViewInject(R.id.mgv_user_info)
	private MyGridView mgv_user_info;

    /**
     * Interest names split from the comma-separated string in setData and read by initChildViews.
     */
    private String[] mNames;
	/**
	 * Adapter for the grid of followed circles; setData replaces its list with each profile load.
	 */
	private FocusCircleAdapter<UserInfoBean.FollowCircleBean> focusCircleAdapter;
	/**
	 * Stays null until showProgressDialog or getProgressDialog first creates it.
	 */
	private AppProgressDialog progressDialog;
	private UserInfoP userInfoP;
	private VipInviteComments inviteComments;
	
	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("查看资料");
		// This activity acts both as the result interface and as the presenter's host activity.
		// The presenter must exist before onLoadOver calls it.
		userInfoP = new UserInfoP(this,getActivity());
		setZhuangTaiLan();
	}

	@Override
	protected void prepareData() {
		focusCircleAdapter = new FocusCircleAdapter<>();
		focusCircleAdapter.setType(2);
		mgv_user_info.setAdapter(focusCircleAdapter);
		mgv_user_info.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), CircleDetailUI.class);
				// position indexes the adapter's current list, so circleId comes from the same
				// list the grid is showing.
				intent.putExtra("circleId", focusCircleAdapter.getList().get(position).getCircleId());
				startActivity(intent);
			}
		});
	}

	@Override
	public void onLoadOver() {
        // The hxID extra identifies the viewed user. The same extra is read again by the friend
        // and follow handlers.
        userInfoP.getInfo(getIntent().getStringExtra("hxID"));
	}

	/**
	 * Adds one white 10sp tag view with a rounded tag background per non-empty interest name. Each
	 * tag gets a left and right margin of dm010.
	 */
	private void initChildViews() {
		ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT,
				ViewGroup.MarginLayoutParams.WRAP_CONTENT);

		lp.leftMargin = Utils.getUtils().getDimen(R.dimen.dm010);
		lp.rightMargin = Utils.getUtils().getDimen(R.dimen.dm010);
        // For example, "music,,art" splits into three entries. The empty middle entry gets a
        // TextView that is never added, so two tags appear. String.split drops trailing empty
        // entries, so "music,art," yields only two.
        for(int i = 0;i < mNames.length;i++) {
			TextView view = new TextView(this);
			view.setText(mNames[i]);
			view.setTextSize(10);
			view.setTextColor(0xffffffff);
			view.setBackgroundDrawable(getResources().getDrawable(R.drawable.sp_tag));
			if(!TextUtils.isEmpty(mNames[i]))
				xfl_user_info.addView(view, lp);
		}

    }

	/**
	 * Called by UserInfoP when the profile request succeeds. Blank text fields fall back to "未设置"
	 * placeholders.
	 */
	@Override
	public void setData(UserInfoBean result) {
		//头像
		ImageLoader.getInstance().displayImage(result.getUserIcon(), iv_user_info_head, MyConfig.optionsRound);
		// The user icon doubles as the header background, once with round options for the avatar
		// and once with plain options for the background.
		ImageLoader.getInstance().displayImage(result.getUserIcon(), iv_user_info_bg, MyConfig.options);
		tv_user_info_nick.setText(TextUtils.isEmpty(result.getUserName())?"未设置":result.getUserName());
		if(TextUtils.isEmpty(result.getUserSex())){
			tv_user_info_sex.setText("未设置");
		}else{
			// "1" shows male; any other non-empty value shows female.
			if(result.getUserSex().equals("1")){
				tv_user_info_sex.setText("男");
			}else{
				tv_user_info_sex.setText("女");
			}
		}
		// "1" means the viewer already follows this user. attentionFriend later reads this label
		// to decide the next action.
		tv_user_info_attention.setText("1".equals(result.getIsConcern())?"已关注":"关注");

		// split needs a non-null interest string.
		mNames = result.getUserInterest().split(",");
		initChildViews();

		tv_user_info_school.setText(TextUtils.isEmpty(result.getUserSchool())?"未设置":result.getUserSchool());
		tv_user_info_sign.setText(TextUtils.isEmpty(result.getUserSignature())?"对方还未设置个性签名！！！":result.getUserSignature());
		// Kept in a field so shareFriend can open the post later.
		userShare = result.getUserShare();
		// An empty circle name means there is no share to show, so the whole card is hidden and
		// the remaining share fields are left untouched.
		if(TextUtils.isEmpty(userShare.getCircle())) {
			ll_user_info_share.setVisibility(View.GONE);
		}else{
			rl_user_info.setVisibility(View.VISIBLE);
			ll_user_info_share.setVisibility(View.VISIBLE);
			tv_user_info_share_title.setText(userShare.getTitle());
			//这里添写图片
			ArrayList<ImageBean> img =  userShare.getImg();
			// Up to three thumbnails are shown. Five images fill all three slots with the first
			// three. Two images fill slots 1 and 2 and leave slot 3 as the layout defines it. Zero
			// images hides the image row.
			if (img.size()==1){
				iv_home_show_1.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(img.get(0).getUrl(), iv_home_show_1, MyConfig.options);
			}else if(img.size()==2){
				iv_home_show_1.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(img.get(0).getUrl(), iv_home_show_1, MyConfig.options);
				iv_home_show_2.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(img.get(1).getUrl(), iv_home_show_2, MyConfig.options);
			}else if(img.size()>=3){
				iv_home_show_1.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(img.get(0).getUrl(), iv_home_show_1, MyConfig.options);
				iv_home_show_2.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(img.get(1).getUrl(), iv_home_show_2, MyConfig.options);
				iv_home_show_3.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(img.get(2).getUrl(), iv_home_show_3, MyConfig.options);
			}else if(img.size()==0){
				rl_user_info.setVisibility(View.GONE);
			}

			tv_user_info_share_circle.setText(userShare.getCircle());
			tv_user_info_share_remark.setText(userShare.getRemark());
			tv_user_info_share_nick.setText(userShare.getIntroduceNick());
			// createDate must be a numeric string, or parseLong throws NumberFormatException.
			tv_user_info_share_time.setText(TimeUtil.getSpaceTime(Long.valueOf(Long.parseLong(userShare.getCreateDate()))));
			tv_user_info_share_tag.setText(userShare.getTag());
			ImageLoader.getInstance().displayImage(
					userShare.getIntroduceIco(), tv_user_info_share_icon,
                    MyConfig.optionsRound);
			tv_user_info_share_pageview.setText(userShare.getPageView());
			tv_user_info_share_count.setText(userShare.getCommentCount());
		}
		ArrayList<UserInfoBean.FollowCircleBean> followCircles = result.getFollowCircle();
		focusCircleAdapter.setList(followCircles);
	}

	@Override
	public void atttentionSuccess(String type) {
		// "0" means an unfollow just succeeded, so the label goes back to "关注". Any other type
		// shows "已关注", which flips the type that attentionFriend sends next.
		tv_user_info_attention.setText("0".equals(type)?"关注":"已关注");
		
	}

	@OnClick(R.id.btn_user_info_chat)
	private void addFriend(View v) {
		// The target user is the same "hxID" extra that was used to load the profile.
		final String toAddUsername = getIntent().getStringExtra("hxID");
		// Sending a request to oneself is refused before any network work.
		if (EMClient.getInstance().getCurrentUser().equals(toAddUsername)) {
			makeText(getResources().getString(R.string.not_add_myself));
			return;
		}

		// A user already in the cached contact list gets the same "already in contacts" message
		// whether or not they are blacklisted, and no request is sent.
		if (ChatUtils.getInstance().getContactList().containsKey(toAddUsername)) {
		    //提示已在好友列表中(在黑名单列表里)，无需添加
			if(EMClient.getInstance().contactManager().getBlackListUsernames().contains(toAddUsername)){
			    makeText(getResources().getString(R.string.user_already_in_contactlist));
				return;
			}
			makeText(getResources().getString(R.string.user_already_in_contactlist));
			return;
		}

		//如果是陌生人，添加好友
		getResources().getString(R.string.Is_sending_a_request);

		showProgressDialog();

		// addContact runs on a new thread. Both outcomes return to the UI thread through
		// runOnUiThread to dismiss the dialog and show a toast, because views cannot be touched
		// from the worker thread.
		new Thread(new Runnable() {
			public void run() {
				try {
					//添加好友的理由使用固定文字
					String s = getResources().getString(R.string.Add_a_friend);
					EMClient.getInstance().contactManager().addContact(toAddUsername, s);
					runOnUiThread(new Runnable() {
						public void run() {
							dismissProgressDialog();
							Toast.makeText(getApplicationContext(), "添加成功，请等待对方验证", Toast.LENGTH_LONG).show();
						}
					});
				} catch (final Exception e) {
					runOnUiThread(new Runnable() {
						public void run() {
							dismissProgressDialog();
							Toast.makeText(getApplicationContext(), "请求添加好友失败:", Toast.LENGTH_LONG).show();
						}
					});
				}
			}
		}).start();
	}
	
	@OnClick(R.id.btn_user_info_attention)
	private void attentionFriend(View v) {
		// When application.getC() is empty, LoginActivity opens instead of a follow request being
		// sent.
		if (TextUtils.isEmpty(application.getC())) {
			Intent intent = new Intent(getActivity(), LoginActivity.class);
			startActivity(intent);
		}else{
			// A logged-in user with no hxID, or one viewing their own profile, gets a toast and no
			// request is sent.
			if(TextUtils.isEmpty(application.getUserBean().getHxID())){
				makeText("账号异常");
				return;
			}
			if(application.getUserBean().getHxID().equals(getIntent().getStringExtra("hxID"))){
				makeText("不能关注自己");
				return;
			}
			// When the label reads "关注" (not yet following), "1" is sent to follow. Any other
			// label sends "0" to unfollow. The label set by setData and atttentionSuccess is the
			// only follow state kept on this screen.
			userInfoP.addAtttention("关注".equals(tv_user_info_attention.getText().toString().trim())?"1":"0", application.getUserBean().getUserID(), getIntent().getStringExtra("hxID"));
		}
	}
	@OnClick(R.id.tv_user_info_share_taip)
	private void attentionFriend2(View v) {
		// A new popup, anchored to the share title view, is created on every click.
		inviteComments = new VipInviteComments(tv_user_info_share_title, getActivity(), R.layout.vip_invite_friend);
		inviteComments.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()){
					case R.id.ll_invite_myfriends:
						inviteComments.dismiss();
						break;
					case R.id.vip_invite_weixin:
						inviteComments.dismiss();
						// Both share targets pass this activity as the UMShareListener, so results
						// arrive in onResult, onError or onCancel.
						ThreeLoginUtils.getInstance().share(getActivity(), SHARE_MEDIA.WEIXIN,
								"启航教育app",
								"给你不一样的体验","http://www.share.example/app/", UserInfoUI.this);
						break;
					case R.id.vip_invite_qq:
						ThreeLoginUtils.getInstance().share(getActivity(), SHARE_MEDIA.QQ,
								"启航教育app",
								"给你不一样的体验","http://www.share.example/app/", UserInfoUI.this);
						inviteComments.dismiss();
						break;
					case R.id.btn_vip_invite:
						makeText("取消");
						inviteComments.dismiss();
						break;
					default:break;
				}

			}
		});
		inviteComments.showAtLocation();
	}

	/**
	 * Stays null until the first setData, so shareFriend ignores clicks before the profile has
	 * loaded.
	 */
	UserInfoBean.UserShareBean userShare;
	@OnClick(R.id.ll_user_info_share)
	private void shareFriend(View v) {
		if(userShare!=null) {
			Intent intent = new Intent(getActivity(), ContentDetailUI.class);
			// The post id and author icon are passed so ContentDetailUI can open the post shown on
			// the card.
			intent.putExtra("newsId",userShare.getNewsID());
			intent.putExtra("introduceIco",userShare.getIntroduceIco());
			startActivity(intent);
		}
	}

	/**
	 * Lazily creates one dialog and reuses it afterwards. Synchronized together with
	 * getProgressDialog so only one instance is ever created.
	 */
	public synchronized void showProgressDialog() {
		if (progressDialog == null) {
			progressDialog = new AppProgressDialog();
		}
		progressDialog.show(this);
	}

	public void dismissProgressDialog() {
		// The dialog is dismissed only while it is showing, so extra calls, or calls before it
		// exists, do nothing.
		if (null != progressDialog && progressDialog.isShowing()) {
			progressDialog.dismissDialog();
		}
	}

	/**
	 * Uses the same lazy creation as showProgressDialog but returns the dialog without showing it.
	 */
	public synchronized AppProgressDialog getProgressDialog() {
		if (progressDialog == null) {
			progressDialog = new AppProgressDialog();
		}
		return progressDialog;
	}

	@Override
	public void onStart(SHARE_MEDIA share_media) {

	}

	@Override
	public void onResult(SHARE_MEDIA share_media) {
		// Runs when a share started from the invite popup completes.
		makeText("分享成功");
	}

	@Override
	public void onError(SHARE_MEDIA share_media, Throwable throwable) {
		makeText("分享失败");
	}

	@Override
	public void onCancel(SHARE_MEDIA share_media) {
		makeText("取消失败");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Activity results are forwarded to UMShareAPI so the share SDK can deliver its callbacks
		// to this listener.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}
}
