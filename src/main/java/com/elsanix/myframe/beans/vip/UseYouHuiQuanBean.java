/*
 * Carries one int success, which reads 0 when not set.
 */
package com.elsanix.myframe.beans.vip;

public class UseYouHuiQuanBean {
    private int success;

    public int getSuccess() {
        return success;
    }
}
