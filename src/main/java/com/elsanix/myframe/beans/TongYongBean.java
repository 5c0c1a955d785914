/*
 * Two static strings shared by every caller; they start empty, so getters return non-null until
 * someone sets null.
 */
package com.elsanix.myframe.beans;

public class TongYongBean {

    public static  String s1="";
    public static  String s2="";

    public static String getS1() {
        return s1;
    }

    public static void setS1(String s1) {
        TongYongBean.s1 = s1;
    }

    public static String getS2() {
        return s2;
    }

    public static void setS2(String s2) {
        TongYongBean.s2 = s2;
    }
}
