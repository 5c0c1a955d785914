/*
 * Keeps one TabUI activity at the bottom of the stack that switches between the pages listed in
 * EnumTAB: setCurrentTabByTag records the tab in static state and starts its page with
 * REORDER_TO_FRONT, so an open page is brought forward instead of being created again. addTabBar,
 * called from BaseUI.setContentView, builds the bottom bar for a tab page and sends clicks on
 * other tabs through getTabUI. The static tabUI and currentTab are shared by all instances and
 * reset when the live TabUI is destroyed.
 */
package com.elsanix.myframe.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.elsanix.matilda.R;
import com.elsanix.myframe.enums.EnumTAB;

/**
 * Tab 主页. 五个 Tab 页面 (EnumTAB) 各是一个 Activity, BaseUI 把底部 Tab 栏 (tab_ui) 加在它们的布局下面;
 * TabUI 在栈底, 打开当前 Tab, 切换 Tab 就是把该 Tab 的 Activity 带到前台.
 */
public class TabUI extends Activity {

	private static TabUI tabUI;
	private static EnumTAB currentTab = EnumTAB.TAB1;

	/**
	 * TabUI 还没打开时, 返回的对象只记下要显示的 Tab
	 */
	public static TabUI getTabUI() {
		return tabUI != null ? tabUI : new TabUI();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 只留一个 TabUI
		if (tabUI != null && !tabUI.isFinishing()) {
			// A second launch hands the recorded tab to the live instance and closes itself.
			tabUI.setCurrentTabByTag(currentTab);
			finish();
			return;
		}
		tabUI = this;
		setCurrentTabByTag(currentTab);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only the registered instance clears the statics, so a duplicate closing in onCreate
		// leaves them alone; the next launch starts on TAB1.
		if (tabUI == this) {
			tabUI = null;
			currentTab = EnumTAB.TAB1;
		}
	}

	public void setCurrentTabByTag(EnumTAB tab) {
		currentTab = tab;
		// With no live TabUI only currentTab changes, and the next TabUI.onCreate opens that page.
		if (tabUI != null) {
			Intent intent = new Intent(tabUI, tab.getClazz());
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			tabUI.startActivity(intent);
		}
	}

	/**
	 * activity 是某个 Tab 页面时, 在 root 下面加 Tab 栏
	 */
	static void addTabBar(Activity activity, ViewGroup root) {
		EnumTAB own = null;
		// The last matching tab wins; a class not in EnumTAB gets no bar.
		for (EnumTAB tab : EnumTAB.values()) {
			if (tab.getClazz() == activity.getClass()) {
				own = tab;
			}
		}
		if (own == null) {
			return;
		}
		View bar = activity.getLayoutInflater().inflate(R.layout.tab_ui, root, false);
		// The tab_ui layout must hold a RadioButton for each EnumTAB id, or the casts and calls
		// below fail.
		final RadioButton ownButton = (RadioButton) bar.findViewById(own.getId());
		Resources res = activity.getResources();
		for (final EnumTAB tab : EnumTAB.values()) {
			RadioButton radioButton = (RadioButton) bar.findViewById(tab.getId());
			Drawable drawable = res.getDrawable(tab.getDrawable());
			drawable.setBounds(0, 0, res.getDimensionPixelSize(tab.getWidth()),
					res.getDimensionPixelSize(tab.getHeight()));
			radioButton.setCompoundDrawables(null, drawable, null, null);
			radioButton.setText(tab.getTitle());
			radioButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A click on this page's own tab does nothing.
					if (v != ownButton) {
						// 这一页的 Tab 栏仍选中自己
						ownButton.setChecked(true);
						getTabUI().setCurrentTabByTag(tab);
					}
				}
			});
		}
		ownButton.setChecked(true);
		root.addView(bar);
	}
}
