/*
 * Wraps a data object holding one orderinfo string; both data and orderinfo may be null.
 */
package com.elsanix.myframe.beans;

public class PaysBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String orderinfo;

        public String getOrderinfo() {
            return orderinfo;
        }
    }
}
