/*
 * Friends home screen. It hosts a chat fragment and an address-book fragment in one container and
 * switches between them with a two-button radio group. A sliding, stretching indicator tracks the
 * selected tab. On each resume it hides both the content and the tab bar when application.getC()
 * is empty, and toasts a login prompt. A header button opens SearchFriendUI.
 */
package com.elsanix.myframe.ui.myfriends;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.elsanix.myframe.R;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.myfriends.fragment.BookFragment;
import com.elsanix.myframe.ui.myfriends.fragment.ChatFragment;
import com.elsanix.myframe.ui.myfriends.search.SearchFriendUI;

/**
 * 我的朋友主界面
 * 
 * 
 */
@ContentView(R.layout.myfriends)
public class MyFriends extends BaseUI implements RadioGroup.OnCheckedChangeListener {
	private ChatFragment chatFragment;
	private BookFragment bookFragment;
	private int mCurrentIndex = 0;
	@ViewInject(R.id.rb_friend_chat)
	private RadioButton rb_friend_chat;
	@ViewInject(R.id.rb_friend_book)
	private RadioButton rb_friend_book;
	@ViewInject(R.id.rg_friend)
	private RadioGroup rg_friend;
	@ViewInject(R.id.v_friend_indicator)
	private View v_friend_indicator;
	@ViewInject(R.id.rl_myfriend)
	private RelativeLayout rl_myfriend;
	@ViewInject(R.id.ll_myfriends_tab)
	private LinearLayout ll_myfriends_tab;
	/**
	 * Index 0 is the chat fragment and index 1 the book fragment. The indexes match the tags "0"
	 * and "1" used when adding them and the order onCheckedChanged relies on.
	 */
	private Fragment[] fragments;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("首页");
	}

	@Override
	protected void prepareData() {
		// The fragments must exist before the listener is attached, because onCheckedChanged
		// indexes the fragments array.
		setDefaultFragment();
		rg_friend.setOnCheckedChangeListener(this);
		setZhuangTaiLan();
	}

	@Override
	public void onLoadOver() {
	}

	/**
	 * 左-右动画效果
	 */
	private void leftToRightAnimation() {
		// Moves the indicator right by the dm155 dimension while widening it from 1.0 to 1.5
		// times, both over 300 ms; rightToLeftAnimation plays the exact reverse.
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet
				.playTogether(
						ObjectAnimator.ofFloat(
								v_friend_indicator,
								"translationX",
								0,
								Utils.getUtils().getDimen(R.dimen.dm155)),
						ObjectAnimator.ofFloat(v_friend_indicator, "scaleX",
								1.0f, 1.5f));
		animatorSet.setDuration(300).start();

	}

	/**
	 * 右-左动画效果
	 */
	private void rightToLeftAnimation() {
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet
				.playTogether(
						ObjectAnimator.ofFloat(
								v_friend_indicator,
								"translationX",
								Utils.getUtils().getDimen(R.dimen.dm155),
								0.0f),
						ObjectAnimator.ofFloat(v_friend_indicator, "scaleX",
								1.5f, 1.0f));
		animatorSet.setDuration(300).start();

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each branch shows one fragment and hides the other in a single transaction, so only one
		// is visible in rl_myfriend at a time. Any other id is ignored.
		switch (checkedId) {
		case R.id.rb_friend_chat:
			rightToLeftAnimation();
			getSupportFragmentManager().beginTransaction()
					.show(fragments[0])
					.hide(fragments[1])
					.commit();
			break;
		case R.id.rb_friend_book:
			leftToRightAnimation();
			getSupportFragmentManager().beginTransaction().show(fragments[1])
					.hide(fragments[0]).commit();
			break;
		default:
			break;
		}

	}

	/**
	 * 添加好友
	 * 
	 * @param v
	 */
	@OnClick(R.id.iv_friend_addfriend)
	private void addFriend(View v) {
		Intent intent = new Intent(getActivity(), SearchFriendUI.class);
		startActivity(intent);
	}

	/**
	 * 设置默认显示的fragment
	 */
	@SuppressLint("NewApi")
	private void setDefaultFragment() {
		/**
		 * fragment的初始化
		 */
		chatFragment = new ChatFragment();
		bookFragment = new BookFragment();
		fragments = new Fragment[] { chatFragment, bookFragment };
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		// If the FragmentManager already holds fragments tagged "0" or "1", for example after the
		// activity is recreated, they are removed in the same transaction. Otherwise the two new
		// ones would stack on top of them in the container.
		for (int i = 0; i < fragments.length; i++) {
			Fragment old = fm.findFragmentByTag(String.valueOf(i));
			if (old != null) {
				transaction.remove(old);
			}
		}
		transaction.add(R.id.rl_myfriend, fragments[0], "0");
		transaction.add(R.id.rl_myfriend, fragments[1], "1");
		// Chat is the default tab: the book fragment is hidden and chat shown before the first
		// commit.
		transaction.hide(fragments[1]).show(fragments[0]).commit();

	}

	@Override
	protected void onResume() {
		super.onResume();

		// Runs on every resume, so returning to this screen after logging in or out updates it.
		// TextUtils.isEmpty treats both null and "" as not logged in.
		if (TextUtils.isEmpty(application.getC())) {
			makeText("请登录");
			// INVISIBLE keeps the layout space while hiding the fragments and tabs.
			rl_myfriend.setVisibility(View.INVISIBLE);
			ll_myfriends_tab.setVisibility(View.INVISIBLE);
		} else {
			rl_myfriend.setVisibility(View.VISIBLE);
			ll_myfriends_tab.setVisibility(View.VISIBLE);
		}
	}
}
