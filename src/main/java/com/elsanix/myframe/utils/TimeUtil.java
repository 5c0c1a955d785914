/*
 * Converts millisecond timestamps to and from text, using the default time zone and a new
 * SimpleDateFormat on each call.
 */
package com.elsanix.myframe.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间工具 (times in milliseconds)
 */
public class TimeUtil {

    /** e.g. 1500000000000 -> "2017-07-14 10:40" */
    public static String getDateTimeFromMilliseconds(Long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    /** Time since then: 刚刚, N分钟前, N小时前, N天前 (under 30 days), else the date. */
    public static String getSpaceTime(Long millis) {
        // The difference is in seconds: 7200 gives "2小时前" and 200000 gives "2天前". A future time
        // gives a negative value, which shows "刚刚".
        long diff = (System.currentTimeMillis() - millis) / 1000;
        if (diff < 60) {
            return "刚刚";
        } else if (diff < 3600) {
            return diff / 60 + "分钟前";
        } else if (diff < 86400) {
            return diff / 3600 + "小时前";
        } else if (diff < 30 * 86400) {
            return diff / 86400 + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    public static String getSpaceTime(String millis) {
        // A null or empty string gives "". Text that is not a number makes Long.valueOf throw.
        return TextUtils.isEmpty(millis) ? "" : getSpaceTime(Long.valueOf(millis));
    }

    public static String longToString(long millis, String format) {
        return new SimpleDateFormat(format).format(new Date(millis));
    }

    public static long stringToLong(String time, String format) throws ParseException {
        // parse throws ParseException when the text does not match the pattern.
        return new SimpleDateFormat(format).parse(time).getTime();
    }
}
