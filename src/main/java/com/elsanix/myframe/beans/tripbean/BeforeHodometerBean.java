package com.elsanix.myframe.beans.tripbean;

public class BeforeHodometerBean {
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
