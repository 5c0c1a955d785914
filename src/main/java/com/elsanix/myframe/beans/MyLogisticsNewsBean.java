/*
 * Holds a delivery address for an order: contact name, mobile, province, city, area, a location
 * line and the order number. Every field has both a getter and a setter, so a caller can fill the
 * object step by step and read it back. A field that is never set stays null, and all values are
 * plain strings with no checks.
 */
package com.elsanix.myframe.beans;

public class MyLogisticsNewsBean {
    private String area;
    private String city;
    private String location;
    private String mobile;
    private String name;
    private String ordernumber;
    private String province;

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrdernumber() {
        return ordernumber;
    }

    public void setOrdernumber(String ordernumber) {
        this.ordernumber = ordernumber;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
