/*
 * Holds a contact's hxID and nickname, both as read-only strings.
 */
package com.elsanix.myframe.beans;

public class BookBean {
    private String hxID;
    private String userNick;

    public String getHxID() {
        return hxID;
    }

    public String getUserNick() {
        return userNick;
    }
}
