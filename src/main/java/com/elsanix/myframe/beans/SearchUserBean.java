/*
 * Holds one user search hit: hxID, nickname and icon, all read-only strings.
 */
package com.elsanix.myframe.beans;

public class SearchUserBean {
    private String hxID;
    private String userIcon;
    private String userNick;

    public String getHxID() {
        return hxID;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserNick() {
        return userNick;
    }
}
