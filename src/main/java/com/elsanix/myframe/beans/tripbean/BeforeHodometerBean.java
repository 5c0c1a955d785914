/*
 * Holds a list of entries, each with read-only content, scenicId and scenicName strings; the list
 * stays null unless filled from outside.
 */
package com.elsanix.myframe.beans.tripbean;

import java.util.List;

public class BeforeHodometerBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String content;
        private String scenicId;
        private String scenicName;

        public String getContent() {
            return content;
        }

        public String getScenicId() {
            return scenicId;
        }

        public String getScenicName() {
            return scenicName;
        }
    }
}
