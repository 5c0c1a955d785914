/*
 * A password change form that checks its three fields in order and, only when all pass, sends the
 * old and new passwords to UpdateCodeUIP, which talks to the server. The presenter receives this
 * activity in prepareData, which has to happen before the first commit.
 */
package com.elsanix.myframe.ui.vip;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.matilda.R;
import com.elsanix.myframe.ui.BaseUI;
import com.elsanix.myframe.ui.vip.uip.UpdateCodeUIP;

/**
 * 修改密码
 */
@ContentView(R.layout.vip_change_pwd)
public class UpdateCodeUI extends BaseUI{

	private UpdateCodeUIP updateCodeUIP;
	@ViewInject(R.id.ll_vip_setting_oldcode)
	private EditText ll_vip_setting_oldcode;
	@ViewInject(R.id.ll_vip_setting_newcode)
	private EditText ll_vip_setting_newcode;
	@ViewInject(R.id.ll_vip_setting_confirmcode)
	private EditText ll_vip_setting_confirmcode;
	@ViewInject(R.id.ll_vip_setting_changepwd_commit)
	private TextView ll_vip_setting_changepwd_commit;
	private String c;
	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("修改密码");
		
	}

	@Override
	protected void prepareData() {
		updateCodeUIP = new UpdateCodeUIP();
		updateCodeUIP.setActivity(this);
		
	}

	@Override
	public void onLoadOver() {
		
	}
	
	/**
	 * Stops at the first failing check and shows only that message; for example, with the old
	 * password filled in, "abc" as the new one and "abd" as the confirmation, only the mismatch
	 * message appears and false is returned.
	 */
	private boolean isRight() {
		boolean flag = false;
		if (TextUtils.isEmpty(ll_vip_setting_oldcode.getText().toString())) {
			makeText("请输入旧密码");
		} else if (TextUtils.isEmpty(ll_vip_setting_newcode.getText().toString())) {
			makeText("请输入新密码");
		} else if (TextUtils.isEmpty(ll_vip_setting_confirmcode.getText().toString())) {
			makeText("请输入确认密码");
		} else if(!ll_vip_setting_newcode.getText().toString().equals(ll_vip_setting_confirmcode.getText().toString())){
			makeText("两次新密码不一致");
		}else {
			flag = true;
		}
		return flag;
	}
	
	@OnClick({R.id.ll_vip_setting_changepwd_commit})
	private void commit(View v){
		// Invalid input leaves the screen open, showing the message from isRight. The presenter
		// closes the screen once the server has changed the password.
		if(isRight()){
			// The confirmation field is used only for the match check above; only the old and new
			// values are sent.
			updateCodeUIP.getChangeCode(ll_vip_setting_oldcode.getText().toString(), ll_vip_setting_newcode.getText().toString());
		}
	}
}
