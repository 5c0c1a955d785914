package com.elsanix.myframe.utils;

import com.elsanix.myframe.MyApplication;

/**
 * 手机号校验
 */
public class PhoneUtils {

    /** The app's own check, MyApplication.isMobileNO. */
    public static boolean isMobileNO(String mobile) {
        return MyApplication.isMobileNO(mobile);
    }
}
