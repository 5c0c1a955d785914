/*
 * Wraps a product's discount and showPrice under data, both as read-only text that callers must
 * parse before any price arithmetic.
 */
package com.elsanix.myframe.beans.homebean;

public class ProductPriceBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String discount;
        private String showPrice;

        public String getDiscount() {
            return discount;
        }

        public String getShowPrice() {
            return showPrice;
        }
    }
}
