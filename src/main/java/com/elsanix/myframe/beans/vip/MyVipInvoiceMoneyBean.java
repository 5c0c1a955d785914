/*
 * Holds under data a list of name strings and one price string, which needs parsing before
 * arithmetic.
 */
package com.elsanix.myframe.beans.vip;

import java.util.List;

public class MyVipInvoiceMoneyBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<String> name;
        private String price;

        public List<String> getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }
    }
}
