/*
 * Splash screen shown full-screen with no title bar. Three seconds after data preparation it opens
 * TabUI and closes itself, and a back press exits the app instead.
 */
package com.elsanix.myframe.ui;

import android.content.Intent;
import android.view.Window;
import android.view.WindowManager;

import com.lidroid.mutils.MUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.elsanix.matilda.R;

/**
 * 启动页
 */
@ContentView(R.layout.navig)
public class NavigUI extends BaseUI {

	@Override
	protected void back() {
		exit();
	}

	@Override
	protected void onCreate() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 隐藏标题栏导航和电池电量
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	@Override
	protected void setControlBasis() {
		setTitle("导航页");
		MUtils.getMUtils().machineInformation();
	}

	@Override
	protected void prepareData() {
		MUtils.getMUtils().getHandler().postDelayed(new Runnable() {

			@Override
			public void run() {
				// Skips the jump if the user already left during the three-second delay, so TabUI
				// is not opened from a finished screen.
				if (!isFinishing()) {
					// 页面跳转
					Intent intent = new Intent(getActivity(), TabUI.class);
					startActivity(intent);
					// Finishing the splash here keeps back from TabUI from returning to it.
					finish();
				}
			}
		}, 3000);

	}



	@Override
	public void onLoadOver() {}

	

}
