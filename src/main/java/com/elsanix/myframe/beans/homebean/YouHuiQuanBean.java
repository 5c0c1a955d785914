/*
 * Pairs a data object, which holds couponMoney, discount and price as text, with an int success
 * field read beside it.
 */
package com.elsanix.myframe.beans.homebean;

public class YouHuiQuanBean {
    private DataBean data;
    /**
     * success is a primitive int, so it reads 0 when it is never assigned.
     */
    private int success;

    public DataBean getData() {
        return data;
    }

    public int getSuccess() {
        return success;
    }

    public static class DataBean {
        private String couponMoney;
        private String discount;
        private String price;

        public String getCouponMoney() {
            return couponMoney;
        }

        public String getDiscount() {
            return discount;
        }

        public String getPrice() {
            return price;
        }
    }
}
