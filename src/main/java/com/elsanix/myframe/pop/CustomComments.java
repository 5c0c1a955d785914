/*
 * Free-text input panel. Clicks on cancel, confirm and the back area go to the caller's listener
 * first; after that, a confirm click stores the trimmed text on the application singleton.
 */
package com.elsanix.myframe.pop;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elsanix.matilda.R;
import com.elsanix.myframe.MyApplication;

/**
 * 自定义输入弹框 FileName: CustomComments.java
 */
public class CustomComments extends CommentPopUtils implements View.OnClickListener {

	public CustomComments(View v, Context context, int id) {
		super(v, context, id);
	}

	private EditText et_custom;
	private TextView tv_cenal;
	private TextView tv_ok;
	private LinearLayout rl_pop_ico_back;
	@Override
	public void initLayout(View layout, Context context) {
		et_custom = (EditText) layout.findViewById(R.id.et_custom);
		tv_cenal = (TextView) layout.findViewById(R.id.tv_cenal);
		tv_ok = (TextView) layout.findViewById(R.id.tv_ok);
		rl_pop_ico_back= (LinearLayout) layout.findViewById(R.id.rl_pop_ico_back);
		rl_pop_ico_back.setOnClickListener(this);
		tv_cenal.setOnClickListener(this);
		tv_ok.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		if (onClickListener != null) {
			onClickListener.onClick(v);
		}
		// Runs after the caller's listener, so a listener that reads the stored value on the same
		// click still sees the previous value.
		if (v.getId()==R.id.tv_ok) {
			// Trimmed, so input made only of spaces is stored as an empty string.
			String custom = et_custom.getText().toString().trim();
			MyApplication.getInstance().setCustom(custom);
			Log.e("custom",custom);
		}
	}
}
