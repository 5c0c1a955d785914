/*
 * Holds a message count as an int, which is 0 when never assigned.
 */
package com.elsanix.myframe.beans;

public class MessageBean {
    private int msgCount;

    public int getMsgCount() {
        return msgCount;
    }
}
