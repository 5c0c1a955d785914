/*
 * Holds a list of entries that each have only a name string; the list may be null.
 */
package com.elsanix.myframe.beans.homebean;

import java.util.List;

public class AddGradeBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
