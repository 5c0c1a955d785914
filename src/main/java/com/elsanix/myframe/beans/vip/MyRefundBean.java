/*
 * Holds a list of reason strings and one warning string under data, all read-only and null when
 * unset.
 */
package com.elsanix.myframe.beans.vip;

import java.util.List;

public class MyRefundBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<String> reason;
        private String warning;

        public List<String> getReason() {
            return reason;
        }

        public String getWarning() {
            return warning;
        }
    }
}
