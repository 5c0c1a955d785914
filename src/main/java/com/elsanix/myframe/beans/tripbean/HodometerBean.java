/*
 * Holds a list of DataBean entries, each with day and hodometerName strings and a nested list of
 * ScenicListBean items. Item fields scenicId, scenicName and content have setters, so items can be
 * built or edited in code. resourceUrl is read-only.
 */
package com.elsanix.myframe.beans.tripbean;

import java.util.List;

public class HodometerBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A string, so ordering entries by day needs parsing; sorting the text puts "10" before
         * "2".
         */
        private String day;
        private String hodometerName;
        private List<ScenicListBean> scenicList;

        public String getDay() {
            return day;
        }

        public String getHodometerName() {
            return hodometerName;
        }

        public List<ScenicListBean> getScenicList() {
            return scenicList;
        }

        /**
         * content has a setter but no getter, so nothing in this class reads it back.
         */
        public static class ScenicListBean {
            private String content;
            private String resourceUrl;
            private String scenicId;
            private String scenicName;

            /**
             * Writes the field only; code that needs the value later must keep its own copy.
             */
            public void setContent(String content) {
                this.content = content;
            }

            public String getResourceUrl() {
                return resourceUrl;
            }

            public String getScenicId() {
                return scenicId;
            }

            public void setScenicId(String scenicId) {
                this.scenicId = scenicId;
            }

            public String getScenicName() {
                return scenicName;
            }

            public void setScenicName(String scenicName) {
                this.scenicName = scenicName;
            }
        }
    }
}
