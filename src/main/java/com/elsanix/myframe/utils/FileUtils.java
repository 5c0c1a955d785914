package com.elsanix.myframe.utils;

import android.content.Context;

import com.elsanix.myframe.MyApplication;

import java.io.File;

/**
 * 离线讲解包 (the unpacked H5 package that DownloadService fetches)
 */
public class FileUtils {

    public static File getH5Dir(Context context) {
        return new File(((MyApplication) context.getApplicationContext()).getPath(), "h5");
    }

    /** The package's index.html, at its top or in a folder at its top; null before the download. */
    public static String getH5Index(Context context) {
        File dir = getH5Dir(context);
        File index = new File(dir, "index.html");
        if (index.isFile()) {
            return index.getAbsolutePath();
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                index = new File(child, "index.html");
                if (index.isFile()) {
                    return index.getAbsolutePath();
                }
            }
        }
        return null;
    }

    public static boolean isDownload(Context context) {
        return getH5Index(context) != null;
    }
}
