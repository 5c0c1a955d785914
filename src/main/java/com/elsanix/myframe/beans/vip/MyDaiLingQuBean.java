/*
 * Holds a top-level list of entries, each with a couponcode, description, formatted time, id,
 * name, price, productType and getCoupon flag, readable only through getters.
 */
package com.elsanix.myframe.beans.vip;

import java.util.List;

public class MyDaiLingQuBean {
    /**
     * Stays null when nothing fills it, so check for null before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String couponcode;
        private String descript;
        private String formateTime;
        private String id;
        private String name;
        /**
         * price is text. productType is an int that reads 0 when unset, and getCoupon is a boolean
         * that reads false when unset.
         */
        private String price;
        private int productType;
        private boolean getCoupon;

        public String getCouponcode() {
            return couponcode;
        }

        public String getDescript() {
            return descript;
        }

        public String getFormateTime() {
            return formateTime;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public int getProductType() {
            return productType;
        }

        public boolean isGetCoupon() {
            return getCoupon;
        }
    }
}
