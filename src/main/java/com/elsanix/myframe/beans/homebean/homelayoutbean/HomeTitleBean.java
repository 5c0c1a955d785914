/*
 * Holds a single mutable name string with a plain getter and setter.
 */
package com.elsanix.myframe.beans.homebean.homelayoutbean;

public class HomeTitleBean {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
