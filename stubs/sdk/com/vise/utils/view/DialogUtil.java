// Stand-in for the ViseUtils library's DialogUtil (not served by any registry): AlertDialog builder with title and message.
package com.vise.utils.view;

import android.app.AlertDialog;
import android.content.Context;

public class DialogUtil {
    public static AlertDialog.Builder dialogBuilder(Context context, String title, String message) {
        return new AlertDialog.Builder(context).setTitle(title).setMessage(message);
    }
}
