/*
 * Describes a parent order split into sub-orders. It holds the parent's number, price, paid flag,
 * payment money and product title, plus a spliteOrder list. Each sub-order has an order number,
 * price and isPay flag. All values are read-only strings.
 */
package com.elsanix.myframe.beans.vip;

import java.util.List;

public class SplitPaymentBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String parentOrderIspay;
        private String parentOrderNumber;
        private String parentOrderPrice;
        private String paymentMoney;
        private String productTitle;
        /**
         * Nothing here checks that sub-order prices add up to parentOrderPrice or paymentMoney;
         * any such sum must parse each string first.
         */
        private List<SpliteOrderBean> spliteOrder;

        public String getParentOrderIspay() {
            return parentOrderIspay;
        }

        public String getParentOrderNumber() {
            return parentOrderNumber;
        }

        public String getParentOrderPrice() {
            return parentOrderPrice;
        }

        public String getPaymentMoney() {
            return paymentMoney;
        }

        public String getProductTitle() {
            return productTitle;
        }

        public List<SpliteOrderBean> getSpliteOrder() {
            return spliteOrder;
        }

        public static class SpliteOrderBean {
            /**
             * isPay is text, like parentOrderIspay, so compare it with equals.
             */
            private String isPay;
            private String orderNumber;
            private String price;

            public String getIsPay() {
                return isPay;
            }

            public String getOrderNumber() {
                return orderNumber;
            }

            public String getPrice() {
                return price;
            }
        }
    }
}
