/*
 * Wraps a reply with an int success status and a data object holding clouseSize, a list of
 * strings. success is 0 when absent, and data or the list may be null.
 */
package com.elsanix.myframe.beans;

import java.util.List;

public class WuZiBean {
    private DataBean data;
    private int success;

    public DataBean getData() {
        return data;
    }

    public int getSuccess() {
        return success;
    }

    public static class DataBean {
        private List<String> clouseSize;

        public List<String> getClouseSize() {
            return clouseSize;
        }
    }
}
