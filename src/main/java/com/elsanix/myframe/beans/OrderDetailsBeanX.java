/*
 * Holds a single content string for order details; it is null unless assigned from outside.
 */
package com.elsanix.myframe.beans;

public class OrderDetailsBeanX {
    private String content;

    public String getContent() {
        return content;
    }
}
