/*
 * Carries one int success, which reads 0 when nothing sets it.
 */
package com.elsanix.myframe.beans.vip;

public class MyShanChuBean {
    private int success;

    public int getSuccess() {
        return success;
    }
}
