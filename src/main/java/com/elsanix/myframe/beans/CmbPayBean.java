/*
 * Holds a payment order reply: a success value plus data carrying agreement, branch, merchant,
 * merchant serial, order and user ids and a secret key. Every field is a string exposed only
 * through getters.
 */
package com.elsanix.myframe.beans;

public class CmbPayBean {
    private DataBean data;
    /**
     * success is a String, not a boolean, so callers must compare its text.
     */
    private String success;

    public DataBean getData() {
        return data;
    }

    public String getSuccess() {
        return success;
    }

    public static class DataBean {
        private String agrNo;
        private String branchNo;
        private String merchantNo;
        private String merchantSerialNo;
        private String orderID;
        private String secretKey;
        private String userID;

        public String getAgrNo() {
            return agrNo;
        }

        public String getBranchNo() {
            return branchNo;
        }

        public String getMerchantNo() {
            return merchantNo;
        }

        public String getMerchantSerialNo() {
            return merchantSerialNo;
        }

        public String getOrderID() {
            return orderID;
        }

        public String getSecretKey() {
            return secretKey;
        }

        public String getUserID() {
            return userID;
        }
    }
}
