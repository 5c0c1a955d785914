/*
 * Holds a page of orders under data.orderInfo: an orderList plus a pageTotal string. Each
 * OrderListBean describes one order with number, title, image, price, time, remark and several
 * status fields. expressStatus and hasMaterial are ints, while isCollect, isinvoice, orderState
 * and splitStatus are strings. Only expressStatus can be changed after filling, through its
 * setter.
 */
package com.elsanix.myframe.beans.vip;

import java.util.List;

public class MyOrderBean {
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
             * pageTotal is text; parse it before comparing it with a page index.
             */
            private String pageTotal;

            public List<OrderListBean> getOrderList() {
                return orderList;
            }

            public String getPageTotal() {
                return pageTotal;
            }

            public static class OrderListBean {
                /**
                 * Int fields read 0 when unset, so a 0 cannot tell an absent value from an
                 * explicit one.
                 */
                private int expressStatus;
                private int hasMaterial;
                /**
                 * These flags are strings, so compare them with equals on a known constant, not
                 * ==, which tests reference identity; unset ones are null.
                 */
                private String isCollect;
                private String isinvoice;
                private String orderImage;
                private String orderNo;
                /**
                 * orderPrice is text and needs parsing before arithmetic.
                 */
                private String orderPrice;
                private String orderRemark;
                private String orderState;
                private String orderTime;
                private String orderTitle;
                private String proid;
                private String splitStatus;

                public int getExpressStatus() {
                    return expressStatus;
                }

                /**
                 * This is the order entry's one setter; it lets code change expressStatus on an
                 * entry already in the list.
                 */
                public void setExpressStatus(int expressStatus) {
                    this.expressStatus = expressStatus;
                }

                public int getHasMaterial() {
                    return hasMaterial;
                }

                public String getIsCollect() {
                    return isCollect;
                }

                public String getIsinvoice() {
                    return isinvoice;
                }

                public String getOrderImage() {
                    return orderImage;
                }

                public String getOrderNo() {
                    return orderNo;
                }

                public String getOrderPrice() {
                    return orderPrice;
                }

                public String getOrderRemark() {
                    return orderRemark;
                }

                public String getOrderState() {
                    return orderState;
                }

                public String getOrderTime() {
                    return orderTime;
                }

                public String getOrderTitle() {
                    return orderTitle;
                }

                public String getProid() {
                    return proid;
                }

                public String getSplitStatus() {
                    return splitStatus;
                }
            }
        }
    }
}
