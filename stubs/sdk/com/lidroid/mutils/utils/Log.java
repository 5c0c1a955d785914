// Stand-in for the MUtils library's Log (private, not served by any registry): android.util.Log output that setDebug switches on or off.
package com.lidroid.mutils.utils;

public class Log {
    private static final String TAG = "MUtils";
    private static boolean debug = true;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (debug) android.util.Log.e(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        if (debug) android.util.Log.i(tag, String.valueOf(msg));
    }
}
