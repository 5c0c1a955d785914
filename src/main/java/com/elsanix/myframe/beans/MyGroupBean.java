/*
 * Plain serializable holder for one group's id, name, icon, description and two member-count
 * fields, each kept as a String and exposed through a getter and setter pair.
 */
package com.elsanix.myframe.beans;

import java.io.Serializable;

/**
 * Implementing Serializable lets an instance be written out or passed along as one object; every
 * field is a String, so the whole object serializes.
 */
public class MyGroupBean implements Serializable {
    /**
     * hxGroupNum   群成员数
     * hxGroupId    环信群id
     * groupName    群名称
     * groupIcon    群头像
     * groupRemark  群简介
     * groupNum     群成员数
     */

    private String hxGroupNum;
    private String hxGroupId;
    private String groupName;
    private String groupIcon;
    private String groupRemark;
    private String groupNum;

    /**
     * Counts are stored as text, so callers must parse them themselves; nothing here checks the
     * value.
     */
    public String getHxGroupNum() {
        return hxGroupNum;
    }

    public void setHxGroupNum(String hxGroupNum) {
        this.hxGroupNum = hxGroupNum;
    }

    public String getHxGroupId() {
        return hxGroupId;
    }

    public void setHxGroupId(String hxGroupId) {
        this.hxGroupId = hxGroupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupIcon() {
        return groupIcon;
    }

    public void setGroupIcon(String groupIcon) {
        this.groupIcon = groupIcon;
    }

    public String getGroupRemark() {
        return groupRemark;
    }

    public void setGroupRemark(String groupRemark) {
        this.groupRemark = groupRemark;
    }

    public String getGroupNum() {
        return groupNum;
    }

    public void setGroupNum(String groupNum) {
        this.groupNum = groupNum;
    }
}
