/*
 * Reads the birth date from an 18-digit identity number by fixed positions: year 6-9, month 10-11,
 * day 12-13. A string shorter than 14 characters throws StringIndexOutOfBoundsException.
 */
package com.elsanix.myframe.utils;

/**
 * 从 18 位身份证号读出生日期 (check it first with CardIdUtils.isRealIDCard)
 */
public class IdCardUtil {
    private final String idCard;

    public IdCardUtil(String idCard) {
        this.idCard = idCard;
    }

    public String getYear() {
        return idCard.substring(6, 10);
    }

    public String getMonth() {
        return idCard.substring(10, 12);
    }

    public String getDay() {
        return idCard.substring(12, 14);
    }
}
