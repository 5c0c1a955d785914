package com.elsanix.myframe.beans.mycieclebean;

public class FirstSquareBean {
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
