/*
 * Holds read-only spotsName and content strings.
 */
package com.elsanix.myframe.beans.tripbean;

public class TripCourseTaskedBean {
    private String spotsName;
    private String content;

    public String getSpotsName() {
        return spotsName;
    }

    public String getContent() {
        return content;
    }
}
