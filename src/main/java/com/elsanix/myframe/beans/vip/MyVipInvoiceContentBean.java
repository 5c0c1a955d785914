/*
 * Wraps one invoiceContent string under data; both levels are null until filled.
 */
package com.elsanix.myframe.beans.vip;

public class MyVipInvoiceContentBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String invoiceContent;

        public String getInvoiceContent() {
            return invoiceContent;
        }
    }
}
