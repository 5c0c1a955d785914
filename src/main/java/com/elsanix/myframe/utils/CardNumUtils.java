package com.elsanix.myframe.utils;

/**
 * 证件号码校验 (身份证 see CardIdUtils)
 */
public class CardNumUtils {

    /** 港澳居民来往内地通行证: H or M and 8 digits (older cards 10 digits), e.g. "H12345678". */
    public static boolean gangAoNumVerify(String num) {
        return num != null && num.trim().matches("[HMhm]\\d{8}(\\d{2})?");
    }

    /** 台湾居民来往大陆通行证: 8 digits (older cards 10 digits). */
    public static boolean taiWanNumVerify(String num) {
        return num != null && num.trim().matches("\\d{8}(\\d{2})?");
    }

    /** 护照: 5 to 17 letters or digits, e.g. "E12345678". */
    public static boolean huZhaoNumVerify(String num) {
        return num != null && num.trim().matches("[A-Za-z0-9]{5,17}");
    }
}
