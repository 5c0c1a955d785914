/*
 * Shows a non-cancelable-by-outside-touch loading dialog whose message can be changed before or
 * while it is shown.
 */
package com.elsanix.myframe.views;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载框
 */
public class AppProgressDialog {

	private ProgressDialog dialog;
	private Context context;
	private String text = "加载中...";

	public void setText(String text) {
		this.text = text;
		if (dialog != null) {
			dialog.setMessage(text);
		}
	}

	public void show(Context context) {
		// A new dialog is built whenever the screen passed in differs from the last one, so the
		// old screen's dialog is not reused.
		if (dialog == null || this.context != context) {
			this.context = context;
			dialog = new ProgressDialog(context);
			dialog.setCanceledOnTouchOutside(false);
		}
		dialog.setMessage(text);
		dialog.show();
	}

	public boolean isShowing() {
		return dialog != null && dialog.isShowing();
	}

	public void dismissDialog() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
