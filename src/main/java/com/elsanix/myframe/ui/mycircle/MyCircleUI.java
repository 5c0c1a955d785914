/*
 * Shows three fragments in one container, switched by a radio group, and slides an underline
 * indicator under the checked tab. initFragmnet builds all three fragments, removes any tagged "0"
 * to "2" already held by the fragment manager, and adds only the middle one. onLoadOver measures
 * each button's screen x and width and moves the indicator there. onResume sets tabTips so that
 * the next check change measures again before switching. onCheckedChanged hides the current
 * fragment, adds the chosen one if needed, and shows it. moveTo turns a tab index into an
 * animation to the measured x and width.
 */
package com.elsanix.myframe.ui.mycircle;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.elsanix.matilda.R;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.home.SearchUI;
import com.elsanix.myframe.ui.mycircle.fragments.CallMeFragment;
import com.elsanix.myframe.ui.mycircle.fragments.NewAllCircleFragment;
import com.elsanix.myframe.ui.mycircle.fragments.SquareFragment;

/**
 * 首页
 */
@ContentView(R.layout.mycircle)
public class MyCircleUI extends BaseUI implements RadioGroup.OnCheckedChangeListener{
	@ViewInject(R.id.rg_mycircle)
	private RadioGroup rg_mycircle;
	@ViewInject(R.id.rb_mycircle_fource)
	private RadioButton rb_mycircle_fource;
	@ViewInject(R.id.rb_mycircle_sque)
	private RadioButton rb_mycircle_sque;
	@ViewInject(R.id.rb_mycircle_aite)
	private RadioButton rb_mycircle_aite;
	

	@ViewInject(R.id.v_friend_indicator)
	private TextView v_friend_indicator;
	/**
	 * 菜单现在的位置
	 */
	private int currentPosition = 1;
	/**
	 * 管理的fragment对象
	 */
	Fragment[] fragments = new Fragment[3];
	
	/**是否需要重新测量指示器位置*/
	private boolean tabTips;
	
	/**聊天位置的变化参数*/
	private int chatX;
	private int chatWidth;
	
	/**动态位置的变化参数*/
	private int bookX;
	private int bookWidth;
	
	/**消息位置的变化参数*/
	private int newsX;
	private int newsWidth;
	
	/**
	 * 现在动画的X轴的值
	 */
	private int nowXValue=0;
	/**
	 * Tab index chosen by the last onCheckedChanged; it starts at -1, and an id other than the
	 * three buttons leaves it as it was.
	 */
	private int index=-1;
	
	@Override
	protected void back() {
		exit();
	}

	@Override
	protected void setControlBasis() {
		setTitle("首页");
		backGone();
	}

	@Override
	protected void prepareData() {
		initFragmnet();
	}

	@Override
	public void onLoadOver() {
		//聊天位置的变化参数
		int[] rule = new int[2];
		// Reads each button's position and width from the laid-out views, so this needs layout to
		// be finished; the three x/width pairs are what moveTo later uses.
		rb_mycircle_fource.getLocationOnScreen(rule);
		chatX=rule[0];
		chatWidth=rb_mycircle_fource.getWidth();
		
		//动态位置的变化参数
		int[] rule2 = new int[2];
		rb_mycircle_sque.getLocationOnScreen(rule2);
		bookX=rule2[0];
		bookWidth=rb_mycircle_sque.getWidth();
		
		//消息位置的变化参数
		int[] rule3 = new int[2];
		rb_mycircle_aite.getLocationOnScreen(rule3);
		newsX=rule3[0];
		newsWidth=rb_mycircle_aite.getWidth();
		
		moveTo(currentPosition);
		// Clearing the flag means measuring again happens only on the first check change after
		// each onResume.
		tabTips=false;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Layout may differ after resume (the first and third buttons can be hidden below), so the
		// next check change measures again first.
		tabTips=true;
		
		// When application.getC() is empty, only the middle tab is offered and it is checked.
		// INVISIBLE keeps the hidden buttons' space, so the middle button's measured position does
		// not move.
		if (TextUtils.isEmpty(application.getC())) {
			rb_mycircle_fource.setVisibility(View.INVISIBLE);
			rb_mycircle_aite.setVisibility(View.INVISIBLE);
			rb_mycircle_sque.setChecked(true);
			
			DisplayMetrics metric = new DisplayMetrics(); 
			getWindowManager().getDefaultDisplay().getMetrics(metric);
			
			
		}else {
			rb_mycircle_fource.setVisibility(View.VISIBLE);
			rb_mycircle_aite.setVisibility(View.VISIBLE);
			DisplayMetrics metric = new DisplayMetrics(); 
			getWindowManager().getDefaultDisplay().getMetrics(metric);
		}
		
		// Places the indicator under whichever button is checked now, using the last measured
		// values.
		if (rb_mycircle_fource.isChecked()) {
			moveTo(0);
		}
		if (rb_mycircle_sque.isChecked()) {
			moveTo(1);
		}
		if (rb_mycircle_aite.isChecked()) {
			moveTo(2);
		}
	}
	
	/**
	 * 搜索按钮
	 */
	@OnClick(R.id.iv_friend_search)
	private void search(View v){
		Intent intent = new Intent(this, SearchUI.class);
		startActivity(intent);
	}

	private void initFragmnet() {
		fragments[0] = new NewAllCircleFragment();
		fragments[1] = new SquareFragment();
		fragments[2] = new CallMeFragment();
		
		rg_mycircle.setOnCheckedChangeListener(this);
		currentPosition = 1;
		
		FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
		for (int i = 0; i < fragments.length; i++) {
			// Fragments kept by the manager under tags "0" to "2" are removed, so only the fresh
			// instances in fragments[] end up in the container.
			Fragment old = getSupportFragmentManager().findFragmentByTag(String.valueOf(i));
			if (old != null) {
				trans.remove(old);
			}
		}
		// Only the middle fragment is added at start, matching currentPosition = 1; the others are
		// added on first selection in onCheckedChanged.
		trans.add(R.id.fl_mycircle_container, fragments[1], "1").show(fragments[1]).commitAllowingStateLoss();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (tabTips) {
			onLoadOver();
		}
		
		switch (checkedId) {
		case R.id.rb_mycircle_fource:
			index = 0;
			break;
		case R.id.rb_mycircle_sque:
			index = 1;
			break;
		case R.id.rb_mycircle_aite:
			index = 2;
			break;
		default:
			break;
		}
		// 获得fragment的事务
		FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
		moveTo(index);
		// 隐藏掉当前fragnment
		if (currentPosition != -1) {
			trans.hide(fragments[currentPosition]);
		}
		// 如果fragmnet没有添加进来，那么就add
		if (!fragments[index].isAdded()) {
			// The tag is the index as a string, which is how initFragmnet finds it again on a
			// later pass.
			trans.add(R.id.fl_mycircle_container, fragments[index], String.valueOf(index));
		}
		// 显示新的传进来的fragment
		trans.show(fragments[index]).commitAllowingStateLoss();
		currentPosition = index;
	}

	/**
	 * Example: with the middle button measured at x = 240 and width = 240, moveTo(1) animates the
	 * indicator from nowXValue to 240 and sets its width to 240. Any other index does nothing.
	 */
	private void moveTo(int index) {
		switch (index) {
		case 0:
			leftToRightAnimation(chatX,chatWidth);
			break;
		case 1:
			leftToRightAnimation(bookX,bookWidth);
			break;
		case 2:
			leftToRightAnimation(newsX,newsWidth);
			break;

		default:
			break;
		}
	}

	private void leftToRightAnimation(int paramX,int paramWidth) {
		AnimatorSet set = new AnimatorSet(); 
        // Animates the view's "x" property from the last target, nowXValue, to paramX over 300 ms.
        ObjectAnimator translationX = ObjectAnimator.ofFloat(v_friend_indicator, "x", nowXValue,paramX);
        set.playTogether(translationX);
        set.setDuration(300).start();
        
        ViewGroup.LayoutParams lp = v_friend_indicator.getLayoutParams();
        // The width changes at once, not animated, while the x position slides.
        lp.width = paramWidth;
        v_friend_indicator.setLayoutParams(lp);
        
        // Stores the target so the next animation starts where this one ended.
        nowXValue = paramX;
	}
}
