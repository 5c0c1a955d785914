package com.elsanix.myframe.ui.mylivebroadcast;

/**
 * Script LuKeNewUI loads into each finished micro-course page.
 */
public class TagUtils {

    // The original injected script is not in the sources; this one does nothing.
    public static String getJs(String url) {
        return "javascript:void(0);";
    }
}
