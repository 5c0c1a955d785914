/*
 * Holds a single hot key string exposed through a read-only getter.
 */
package com.elsanix.myframe.beans.homebean;

public class HotSearchBean {
    private String hotKey;

    public String getHotKey() {
        return hotKey;
    }
}
