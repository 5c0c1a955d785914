/*
 * Holds a list of ResultsBean entries, each with goods and express strings plus a nested
 * CreateTimeBean that wraps a long time. All fields are read-only, so values come only from
 * outside filling. The time is the one numeric field, and it reads 0 when absent.
 */
package com.elsanix.myframe.beans.vip;

import java.util.List;

public class GoodsListBean {
    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean {
        /**
         * Nested rather than a plain long, so reading the time goes through
         * getCreateTime().getTime() and needs a null check on the middle object.
         */
        private CreateTimeBean createTime;
        private String expressAddress;
        private String expressMobile;
        private String expressName;
        private String expresseStatus;
        private String goodsImg;
        private String goodsName;
        /**
         * goodsScore is a string, so totals or comparisons need parsing first.
         */
        private String goodsScore;
        private String goodsType;

        public CreateTimeBean getCreateTime() {
            return createTime;
        }

        public String getExpressAddress() {
            return expressAddress;
        }

        public String getExpressMobile() {
            return expressMobile;
        }

        public String getExpressName() {
            return expressName;
        }

        public String getExpresseStatus() {
            return expresseStatus;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsScore() {
            return goodsScore;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public static class CreateTimeBean {
            /**
             * A primitive long, so an unfilled object reads 0 and cannot be told apart from a real
             * zero.
             */
            private long time;

            public long getTime() {
                return time;
            }
        }
    }
}
