/*
 * Holds a list of invoice entries and a page object under data. Each entry carries address,
 * courier number, creation time, header, invoice number, item type, remarks, state and type, all
 * as strings. PageBean carries only totalPage, which is also a string.
 */
package com.elsanix.myframe.beans.vip;

import java.util.List;

public class MyVipInvoiceBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<InvoiceListBean> invoiceList;
        /**
         * Paging sits in a nested page object here, not in a pageTotal field as in other beans of
         * this package.
         */
        private PageBean page;

        public List<InvoiceListBean> getInvoiceList() {
            return invoiceList;
        }

        public PageBean getPage() {
            return page;
        }

        public static class InvoiceListBean {
            private String address;
            private String courierNumber;
            /**
             * Gson's default naming reads the key cteateDteTime exactly as written, so renaming
             * this field would stop it being filled.
             */
            private String cteateDteTime;
            private String header;
            private String invoiceNo;
            private String itemType;
            private String remarks;
            private String state;
            private String type;

            public String getAddress() {
                return address;
            }

            public String getCourierNumber() {
                return courierNumber;
            }

            public String getCteateDteTime() {
                return cteateDteTime;
            }

            public String getHeader() {
                return header;
            }

            public String getInvoiceNo() {
                return invoiceNo;
            }

            public String getItemType() {
                return itemType;
            }

            public String getRemarks() {
                return remarks;
            }

            public String getState() {
                return state;
            }

            public String getType() {
                return type;
            }
        }

        public static class PageBean {
            /**
             * When page is absent, getPage returns null, so check it before reading totalPage.
             * Parse totalPage before any numeric use.
             */
            private String totalPage;

            public String getTotalPage() {
                return totalPage;
            }
        }
    }
}
