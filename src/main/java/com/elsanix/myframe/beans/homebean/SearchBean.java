/*
 * Holds one mutable search name, read and replaced through its getter and setter.
 */
package com.elsanix.myframe.beans.homebean;

public class SearchBean {
    private String searchName;

    public String getSearchName() {
        return searchName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }
}
