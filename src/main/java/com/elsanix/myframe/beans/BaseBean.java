/*
 * Holds a reply whose data member is a plain string, which can be replaced after parsing.
 */
package com.elsanix.myframe.beans;

public class BaseBean {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
