/*
 * Holds the reply to a purchase check: a data object with order number, price, product id and a
 * title, all strings. Both data and each of its fields may be null.
 */
package com.elsanix.myframe.beans;

public class IfBuyProBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String ordernumber;
        private String price;
        private String proid;
        private String thbtitle;

        public String getOrdernumber() {
            return ordernumber;
        }

        public String getPrice() {
            return price;
        }

        public String getProid() {
            return proid;
        }

        public String getThbtitle() {
            return thbtitle;
        }
    }
}
