// Stand-in for the MUtils library (private, not served by any registry): stored strings, main-thread Handler, app path, signature, device info.
package com.lidroid.mutils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.lidroid.mutils.utils.Log;

import java.io.File;

public class MUtils {
    private static final MUtils M_UTILS = new MUtils();
    private Context context;
    private Handler handler;

    public static MUtils getMUtils() {
        return M_UTILS;
    }

    /** Keeps the application context for the other calls and returns the app's file folder. */
    public String getPath(Context context) {
        this.context = context.getApplicationContext();
        File dir = context.getExternalFilesDir(null);
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }

    public Context getContext() {
        return context;
    }

    public Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    public String getShared(String key) {
        return getShared(key, "");
    }

    public String getShared(String key, String defValue) {
        return context.getSharedPreferences("MUtils", Context.MODE_PRIVATE).getString(key, defValue);
    }

    public void setShared(String key, String value) {
        context.getSharedPreferences("MUtils", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /** Hex of the app's first signing certificate, "" when none is known. */
    public String getSignature() {
        try {
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            return signatures == null || signatures.length == 0 ? "" : signatures[0].toCharsString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public String machineInformation() {
        String info = "brand=" + Build.BRAND + " model=" + Build.MODEL + " android=" + Build.VERSION.RELEASE
                + " sdk=" + Build.VERSION.SDK_INT;
        Log.i("machineInformation", info);
        return info;
    }
}
