/*
 * Builds and shows a two-button AlertDialog from text and listeners stored beforehand. The setters
 * only store values, so they must be called before showDialog(), which reads them all at once. The
 * button listeners are attached after show() because the dialog's buttons exist only once it is
 * shown. Setting them straight on the buttons replaces the builder's own click handling, so a
 * click does not close the dialog and dismissDialog() must be called.
 */
package com.elsanix.myframe.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

/**
 * 确认对话框: the OK button runs the "negative button" listener, the No button the "no button"
 * listener; neither closes the dialog by itself (the listeners call dismissDialog()).
 */
public class CallDialog {
    private final Context context;
    private String title;
    private String message;
    private String okText;
    private String noText;
    private View.OnClickListener okListener;
    private View.OnClickListener noListener;
    private AlertDialog dialog;

    public CallDialog(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOkText(String okText) {
        this.okText = okText;
    }

    public void setNoText(String noText) {
        this.noText = noText;
    }

    public void setNegativeButtonListener(View.OnClickListener listener) {
        this.okListener = listener;
    }

    public void setNoButtonListener(View.OnClickListener listener) {
        this.noListener = listener;
    }

    public void showDialog() {
        dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(okText, null).setNegativeButton(noText, null).show();
        // setNegativeButtonListener fills okListener, so that listener ends up on the positive
        // button.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(okListener);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(noListener);
    }

    public void dismissDialog() {
        // Does nothing when showDialog() has not run yet or the dialog is already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
