// Stand-in for the MUtils library's Utils (private, not served by any registry): dimension and version look-ups.
package com.lidroid.mutils.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.lidroid.mutils.MUtils;

public class Utils {
    private static final Utils UTILS = new Utils();
    private int capbWidth;

    public static Utils getUtils() {
        return UTILS;
    }

    /** Pixel size of a dimension resource of the application. */
    public int getDimen(int id) {
        return getDimen(MUtils.getMUtils().getContext(), id);
    }

    public int getDimen(Context context, int id) {
        return context.getResources().getDimensionPixelSize(id);
    }

    public int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public void setCapbWidth(int dimenId) {
        capbWidth = getDimen(dimenId);
    }
}
