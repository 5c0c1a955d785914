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

    public String getCity() {
        return city;
    }

    public String getLocation() {
        return location;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getOrdernumber() {
        return ordernumber;
    }

    public String getProvince() {
        return province;
    }
}
