/*
 * Measures and empties the app's internal and external cache folders. getTotalCacheSize sums both
 * trees through the recursive getFolderSize and formats the byte count. clearAllCache runs
 * deleteDir on each folder, which removes the contents depth-first but keeps the folders
 * themselves. A missing external cache folder (null) counts as zero and is skipped.
 */
package com.elsanix.myframe.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 缓存大小与清除 (the app's internal and external cache folders)
 */
public class DataCleanManager {

    /** e.g. "0K", "12.5KB", "3.2MB". */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        double kiloByte = size / 1024.0;
        // Anything under 1024 bytes shows as 0K.
        if (kiloByte < 1) {
            return "0K";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        int unit = 0;
        // Divides by 1024 per step, up to TB; e.g. 5,452,595 bytes is about 5324.8 KB, then 5.2 MB
        // after rounding to two places and dropping trailing zeros.
        while (kiloByte >= 1024 && unit < units.length - 1) {
            kiloByte /= 1024;
            unit++;
        }
        return new BigDecimal(kiloByte).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() + units[unit];
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /** Empties the folder, keeping the folder itself. */
    private static void deleteDir(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Children are emptied first because File.delete fails on a folder that is not empty.
            if (file.isDirectory()) {
                deleteDir(file);
            }
            file.delete();
        }
    }
}
