/*
 * Base activity that wraps each screen's layout in a vertical root: a title bar built in code,
 * then the screen's own layout, then the tab bar from TabUI on tab pages. onCreate fixes the
 * order: the optional onCreate() hook, xUtils injection (which sets the @ContentView layout
 * through setContentView here and fills annotated fields), setControlBasis, prepareData, and
 * finally onLoadOver posted to the decor view. The title bar starts hidden, and each title, back,
 * image or right-hand setter shows it. The back key and the back button both go to the subclass's
 * back().
 */
package com.elsanix.myframe.ui;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.elsanix.matilda.R;
import com.elsanix.myframe.MyApplication;
import com.elsanix.myframe.utils.MatidalUIManager;

/**
 * 界面基类: @ContentView 布局上方加一条标题栏 (返回 / 标题 / 标题图片 / 右侧按钮),
 * 调用 setTitle / leftVisible / rightVisible / setTitleImg 后显示; Tab 页面下方加 Tab 栏
 */
public abstract class BaseUI extends FragmentActivity {

	protected MyApplication application;

	private LinearLayout title_ll;
	private RelativeLayout back;
	private ImageView iv_back;
	private TextView tv_title;
	private RelativeLayout title_img_rl;
	private ImageView title_img_rl_img;
	private LinearLayout ll_right;
	private ImageView iv_right;
	private TextView tv_right;

	private long exitTime = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		application = (MyApplication) getApplication();
		// The hook runs before injection, so before setContentView has built the title bar; the
		// title setters can't be used from it.
		onCreate();
		// Sets the @ContentView layout through setContentView below and fills the @ViewInject
		// fields; setControlBasis and prepareData rely on both.
		ViewUtils.inject(this);
		setControlBasis();
		prepareData();
		// onLoadOver runs once the layout is attached (the screens that load there read their views).
		getWindow().getDecorView().post(new Runnable() {
			@Override
			public void run() {
				onLoadOver();
			}
		});
	}

	/**
	 * 设置布局之前调用
	 */
	protected void onCreate() {
	}

	protected abstract void back();

	protected abstract void setControlBasis();

	protected abstract void prepareData();

	public abstract void onLoadOver();

	@Override
	public void setContentView(int layoutResID) {
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		// The title is added first so it sits on top; it starts GONE, so it takes none of its 48dp
		// until a setter shows it.
		root.addView(createTitle(), ViewGroup.LayoutParams.MATCH_PARENT, dp(48));
		// Height 0 with weight 1 lets the screen layout fill whatever the title and tab bar leave.
		root.addView(getLayoutInflater().inflate(layoutResID, root, false),
				new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		// Adds a bar only when this activity's class is one of the EnumTAB pages; for other
		// screens root is unchanged.
		TabUI.addTabBar(this, root);
		// The wrapped root becomes the content, so findViewById and injection reach both the bar
		// and the screen views.
		super.setContentView(root);
	}

	/**
	 * Builds the bar left to right: a 48dp back button, the title taking the remaining width by
	 * weight 1, a 48dp title image slot, and a right slot at least 48dp wide holding an icon and a
	 * text. The R.id ids let subclasses and injection find these views; the image slot and both
	 * right-hand views start GONE.
	 */
	private View createTitle() {
		title_ll = new LinearLayout(this);
		title_ll.setId(R.id.title_ll);
		title_ll.setGravity(Gravity.CENTER_VERTICAL);
		title_ll.setBackgroundResource(R.color.main_color);
		title_ll.setVisibility(View.GONE);

		back = new RelativeLayout(this);
		back.setId(R.id.back);
		iv_back = new ImageView(this);
		iv_back.setImageResource(R.drawable.back);
		back.addView(iv_back, new RelativeLayout.LayoutParams(dp(24), dp(24)));
		((RelativeLayout.LayoutParams) iv_back.getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both the on-screen back button and the back key end in the subclass's back().
				back();
			}
		});
		title_ll.addView(back, dp(48), ViewGroup.LayoutParams.MATCH_PARENT);

		tv_title = new TextView(this);
		tv_title.setGravity(Gravity.CENTER);
		tv_title.setSingleLine(true);
		tv_title.setTextColor(getResources().getColor(R.color.white));
		tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		title_ll.addView(tv_title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

		title_img_rl = new RelativeLayout(this);
		title_img_rl.setId(R.id.title_img_rl);
		title_img_rl_img = new ImageView(this);
		title_img_rl_img.setId(R.id.title_img_rl_img);
		title_img_rl.addView(title_img_rl_img, new RelativeLayout.LayoutParams(dp(24), dp(24)));
		((RelativeLayout.LayoutParams) title_img_rl_img.getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT);
		title_img_rl.setVisibility(View.GONE);
		title_ll.addView(title_img_rl, dp(48), ViewGroup.LayoutParams.MATCH_PARENT);

		ll_right = new LinearLayout(this);
		ll_right.setId(R.id.ll_right);
		ll_right.setGravity(Gravity.CENTER);
		ll_right.setMinimumWidth(dp(48));
		iv_right = new ImageView(this);
		iv_right.setId(R.id.iv_right);
		iv_right.setVisibility(View.GONE);
		ll_right.addView(iv_right, dp(24), dp(24));
		tv_right = new TextView(this);
		tv_right.setId(R.id.tv_right);
		tv_right.setTextColor(getResources().getColor(R.color.white));
		tv_right.setPadding(dp(8), 0, dp(8), 0);
		tv_right.setVisibility(View.GONE);
		ll_right.addView(tv_right, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		title_ll.addView(ll_right, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		return title_ll;
	}

	/**
	 * Converts dp to pixels, rounding to the nearest: 48dp at density 1.33 gives 63.84 + 0.5 =
	 * 64.34, cast to 64.
	 */
	private int dp(int dp) {
		return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * 返回键交给 back()
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes the back key so the default finish doesn't run; back() decides whether the
		// screen closes.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * title_ll is null until setContentView has run, so this and the other setters fail with a
	 * NullPointerException if called before injection.
	 */
	public void setTitle(String title) {
		title_ll.setVisibility(View.VISIBLE);
		tv_title.setText(title);
	}

	/**
	 * 状态栏颜色
	 */
	public void setZhuangTaiLan() {
		// The status bar color can only be set from API 21; older versions keep their default.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().setStatusBarColor(getResources().getColor(R.color.main_color));
		}
	}

	public void leftVisible(int resId) {
		title_ll.setVisibility(View.VISIBLE);
		back.setVisibility(View.VISIBLE);
		iv_back.setImageResource(resId);
	}

	/**
	 * Hides only the back button; the bar itself stays as it is.
	 */
	public void backGone() {
		back.setVisibility(View.GONE);
	}

	public void rightVisible(int resId) {
		title_ll.setVisibility(View.VISIBLE);
		iv_right.setVisibility(View.VISIBLE);
		iv_right.setImageResource(resId);
	}

	/**
	 * The icon and the text variants set different views, so both can show at once.
	 */
	public void rightVisible(String text) {
		title_ll.setVisibility(View.VISIBLE);
		tv_right.setVisibility(View.VISIBLE);
		tv_right.setText(text);
	}

	/**
	 * The slot holds both the icon and the text, so a listener set on it covers either.
	 */
	public View rightVisibleLayout() {
		return ll_right;
	}

	public void setTitleImg(int resId) {
		title_ll.setVisibility(View.VISIBLE);
		title_img_rl.setVisibility(View.VISIBLE);
		title_img_rl_img.setImageResource(resId);
	}

	public RelativeLayout getImgRelativeLayout() {
		return title_img_rl;
	}

	/**
	 * Hides the whole bar but leaves its children's visibility as set, so a later setter shows
	 * them again as before.
	 */
	public void setHideTitle() {
		title_ll.setVisibility(View.GONE);
	}

	/**
	 * 再按一次退出程序
	 */
	public void exit() {
		// With exitTime starting at 0 the first press always takes the hint branch; a second press
		// within 2000 ms of the recorded time closes every activity through MatidalUIManager, and
		// a later press shows the hint again.
		if ((System.currentTimeMillis() - exitTime) > 2000) {
			makeText("再按一次退出程序");
			exitTime = System.currentTimeMillis();
		} else {
			MatidalUIManager.getInstance().popAllActivity();
		}
	}

	public View F(int id) {
		return findViewById(id);
	}

	/**
	 * Returns this, so subclasses and presenters can call getActivity() as they would on a
	 * fragment.
	 */
	public FragmentActivity getActivity() {
		return this;
	}

	public void makeText(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}
}
