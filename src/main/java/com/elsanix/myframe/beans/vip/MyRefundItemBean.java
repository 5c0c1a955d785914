/*
 * Pairs a name with an ischeck flag, both settable. ischeck starts false, so a new item begins
 * unchecked.
 */
package com.elsanix.myframe.beans.vip;

public class MyRefundItemBean {
    private String name;
    private boolean ischeck;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }
}
