/*
 * Holds a list of category entries, each a category and categoryId string pair; both fields have
 * setters, so callers can edit entries in place.
 */
package com.elsanix.myframe.beans.mycieclebean;

import java.util.List;

public class FirstSquareBean {
    /**
     * Stays null unless filled from outside; nothing here replaces a missing list with an empty
     * one.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String category;
        private String categoryId;

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }
    }
}
