/*
 * Holds a page of entries under data.orderInfo: an orderList whose entries carry order number,
 * title and createDateXcx strings, plus an int pageTotal.
 */
package com.elsanix.myframe.beans.vip;

import java.util.List;

public class MyVipAgreementBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private OrderInfoBean orderInfo;

        public OrderInfoBean getOrderInfo() {
            return orderInfo;
        }

        public static class OrderInfoBean {
            private List<OrderListBean> orderList;
            /**
             * pageTotal is an int here but a String in MyOrderBean's OrderInfoBean. The classes
             * share nested names, but they are distinct types and cannot be assigned to each
             * other.
             */
            private int pageTotal;

            public List<OrderListBean> getOrderList() {
                return orderList;
            }

            public int getPageTotal() {
                return pageTotal;
            }

            public static class OrderListBean {
                private String createDateXcx;
                private String orderNo;
                private String orderTitle;

                public String getCreateDateXcx() {
                    return createDateXcx;
                }

                public String getOrderNo() {
                    return orderNo;
                }

                public String getOrderTitle() {
                    return orderTitle;
                }
            }
        }
    }
}
