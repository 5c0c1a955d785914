/*
 * Describes one product with ten text fields, each with only a getter. They include title, price,
 * city, date and type, and the isCollect and subscribe values.
 */
package com.elsanix.myframe.beans.homebean;

public class ProductBean {
    private String isCollect;
    private String proCity;
    private String proDate;
    private String proImg;
    /**
     * proPrice is text, so price arithmetic or sorting needs parsing first; sorting the raw
     * strings would place "100" before "20".
     */
    private String proPrice;
    private String proRemark;
    private String proTime;
    private String proTitle;
    private String proType;
    private String subscribe;

    public String getIsCollect() {
        return isCollect;
    }

    public String getProCity() {
        return proCity;
    }

    public String getProDate() {
        return proDate;
    }

    public String getProImg() {
        return proImg;
    }

    public String getProPrice() {
        return proPrice;
    }

    public String getProRemark() {
        return proRemark;
    }

    public String getProTime() {
        return proTime;
    }

    public String getProTitle() {
        return proTitle;
    }

    public String getProType() {
        return proType;
    }

    public String getSubscribe() {
        return subscribe;
    }
}
