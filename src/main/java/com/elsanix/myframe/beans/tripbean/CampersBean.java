/*
 * Holds a name with latitude and longitude, the coordinates kept as strings that must be parsed
 * before any numeric use.
 */
package com.elsanix.myframe.beans.tripbean;

public class CampersBean {
    private String latitude;
    private String longitude;
    private String name;

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }
}
