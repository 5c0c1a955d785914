package com.elsanix.myframe.utils;

import android.text.TextUtils;

/**
 * 手机号校验
 */
public class PhoneUtils {

    /** 11 digits: 1, then 3-9, then nine digits, e.g. "13800000000". */
    public static boolean isMobileNO(String mobile) {
        return !TextUtils.isEmpty(mobile) && mobile.matches("1[3-9]\\d{9}");
    }
}
