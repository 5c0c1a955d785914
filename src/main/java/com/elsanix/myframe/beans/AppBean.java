/*
 * Holds a version reply: data carries the current version string and an integer update value.
 */
package com.elsanix.myframe.beans;

public class AppBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String currentVersion;
        private int update;

        public String getCurrentVersion() {
            return currentVersion;
        }

        public int getUpdate() {
            return update;
        }
    }
}
