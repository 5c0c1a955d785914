/*
 * Holds user account data as strings: ids, binding fields, state and names. headImage, nickName
 * and stuName have setters but no getters, so values written to them cannot be read back through
 * this class. Every other field has both a getter and a setter.
 */
package com.elsanix.myframe.beans;

public class UserBean {
    private String bindChildId;
    private String c;
    private String headImage;
    private String hxID;
    private String idEncrypt;
    /**
     * isbind is a String, not a boolean, so a check must compare text; an unset value is null.
     */
    private String isbind;
    private String nickName;
    private String state;
    private String stuName;
    private String userID;

    public String getBindChildId() {
        return bindChildId;
    }

    public void setBindChildId(String bindChildId) {
        this.bindChildId = bindChildId;
    }

    public String getC() {
        return c;
    }

    public void setC(String c) {
        this.c = c;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getHxID() {
        return hxID;
    }

    public void setHxID(String hxID) {
        this.hxID = hxID;
    }

    public String getIdEncrypt() {
        return idEncrypt;
    }

    public void setIdEncrypt(String idEncrypt) {
        this.idEncrypt = idEncrypt;
    }

    public String getIsbind() {
        return isbind;
    }

    public void setIsbind(String isbind) {
        this.isbind = isbind;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStuName(String stuName) {
        this.stuName = stuName;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
