/*
 * Holds a member profile: hxID, nickname, icon, school, age, sex and education. All are strings,
 * even age, so numeric use needs parsing. With no setters, values come from outside this class.
 */
package com.elsanix.myframe.beans;

public class MemeberBean {
    private String hxID;
    private String userAge;
    private String userIcon;
    private String userNick;
    private String userSchool;
    private String userSex;
    private String usereducation;

    public String getHxID() {
        return hxID;
    }

    public String getUserAge() {
        return userAge;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserNick() {
        return userNick;
    }

    public String getUserSchool() {
        return userSchool;
    }

    public String getUserSex() {
        return userSex;
    }

    public String getUsereducation() {
        return usereducation;
    }
}
