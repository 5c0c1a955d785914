/*
 * Checks an 18-character identity number in three steps: its shape, the birth date at positions 6
 * to 13 read strictly, and a weighted checksum of the first 17 digits.
 */
package com.elsanix.myframe.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 身份证号校验 (18 位)
 */
public class CardIdUtils {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    /** 17 digits, a real birth date at 7-14, and the check character (digit or X) at the end. */
    public static boolean isRealIDCard(String id) {
        if (id == null || !id.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Non-lenient parsing rejects dates such as 20190230 instead of rolling them into the next
        // month.
        format.setLenient(false);
        try {
            format.parse(id.substring(6, 14));
        } catch (ParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        // The remainder picks the expected last character, e.g. remainder 2 gives X; a lowercase x
        // also passes.
        return CHECK_CODES.charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }
}
