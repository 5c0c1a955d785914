/*
 * Read-only holder of a child's stuC value, user id and nickname, all kept as strings.
 */
package com.elsanix.myframe.beans;

public class ChildBean {
    private String stuC;
    private String userId;
    private String userNick;

    public String getStuC() {
        return stuC;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserNick() {
        return userNick;
    }
}
