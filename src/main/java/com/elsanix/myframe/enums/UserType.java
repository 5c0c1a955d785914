/*
 * Lists the three user kinds: parent, child and unknown.
 */
package com.elsanix.myframe.enums;

public enum UserType {
    /**
     * 家长
     */
    PARENT,
    /**
     * 孩子
     */
    CHILD,
    /**
     * 未知
     */
    UNKNOW;
}
