/*
 * Shows a bank card entry screen titled "填写银行卡信息" whose next button opens MobilePhoneUI;
 * prepareData and onLoadOver do nothing.
 */
package com.elsanix.myframe.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.matilda.R;
import com.elsanix.myframe.ui.BaseUI;

@ContentView(R.layout.writebankcardui)
public class WriteBankCardUI extends BaseUI {
	@ViewInject(R.id.back)
	private RelativeLayout back;
	@ViewInject(R.id.tv_home_bankcard_next)
	private TextView tv_home_bankcard_next;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("填写银行卡信息");
		setZhuangTaiLan();
	}

	@Override
	protected void prepareData() {

	}

	@Override
	public void onLoadOver() {
	}

	@OnClick(R.id.tv_home_bankcard_next)
	private void getPhone(View v) {
		// Nothing entered on this screen is passed on; the intent carries no extras.
		Intent intent = new Intent(getActivity(), MobilePhoneUI.class);
		startActivity(intent);
	}

}
