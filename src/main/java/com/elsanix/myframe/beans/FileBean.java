/*
 * Holds a title with start and end date strings; with only getters, its fields are set outside
 * this class.
 */
package com.elsanix.myframe.beans;

public class FileBean {
    private String endDate;
    private String proTitle;
    private String startDate;

    public String getEndDate() {
        return endDate;
    }

    public String getProTitle() {
        return proTitle;
    }

    public String getStartDate() {
        return startDate;
    }
}
