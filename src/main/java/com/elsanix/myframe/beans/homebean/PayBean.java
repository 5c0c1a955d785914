/*
 * Plain holder for a payment step: an order reference, a price kept as a String, a product title
 * and an int flag.
 */
package com.elsanix.myframe.beans.homebean;

public class PayBean {

    private String underorder;
    private String totalPrice;
    private String proTitle;
    /**
     * As an int it reads 0 when never set, so an unset value is never the 99 described beside it.
     */
    private int ignorePayPage;//是否跳过支付，如果等于99的话，就跳过

    public String getUnderorder() {
        return underorder;
    }

    public void setUnderorder(String underorder) {
        this.underorder = underorder;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getProTitle() {
        return proTitle;
    }

    public void setProTitle(String proTitle) {
        this.proTitle = proTitle;
    }

    public int getIgnorePayPage() {
        return ignorePayPage;
    }

    public void setIgnorePayPage(int ignorePayPage) {
        this.ignorePayPage = ignorePayPage;
    }
}
