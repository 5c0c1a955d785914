/*
 * Shared presenter base holding the host activity or context, a progress dialog made on first use
 * and a toast helper. setActivity or setContext must be called first: showProgressDialog does
 * nothing while no context is set, and setProgress and dismissProgressDialog do nothing until a
 * dialog exists.
 */
package com.elsanix.myframe.ui;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.elsanix.myframe.MyApplication;
import com.elsanix.myframe.views.AppProgressDialog;

/**
 * Presenter基类; 没有 activity/context 时不显示加载框
 */
public class PresenterBase {

	protected FragmentActivity activity;
	protected MyApplication application = MyApplication.getInstance();
	private Context context;
	private AppProgressDialog progressDialog;

	public void setActivity(FragmentActivity activity) {
		this.activity = activity;
		this.context = activity;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public FragmentActivity getActivity() {
		return activity;
	}

	public void showProgressDialog() {
		if (context == null) {
			return;
		}
		// The dialog is created once and reused for every later show.
		if (progressDialog == null) {
			progressDialog = new AppProgressDialog();
		}
		progressDialog.show(context);
	}

	public void setProgress(String text) {
		if (progressDialog != null) {
			progressDialog.setText(text);
		}
	}

	public void dismissProgressDialog() {
		// The isShowing check makes repeated or unmatched dismiss calls do nothing.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismissDialog();
		}
	}

	public void makeText(String text) {
		// Falls back to the application when no context has been set.
		Toast.makeText(context != null ? context : application, text, Toast.LENGTH_SHORT).show();
	}
}
