/*
 * Holds one response as DataBean with four lists, changdi, jiaotong, yongcan and zhufang. Each
 * list has its own nested type, but all four types have the same two read-only fields, fileName
 * and imgUrl. Any list is null when nothing filled it.
 */
package com.elsanix.myframe.beans.tripbean;

import java.util.List;

public class MyServeBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The four lists are independent; a null or empty one has no effect on the others.
         */
        private List<ChangdiBean> changdi;
        private List<JiaotongBean> jiaotong;
        private List<YongcanBean> yongcan;
        private List<ZhufangBean> zhufang;

        public List<ChangdiBean> getChangdi() {
            return changdi;
        }

        public List<JiaotongBean> getJiaotong() {
            return jiaotong;
        }

        public List<YongcanBean> getYongcan() {
            return yongcan;
        }

        public List<ZhufangBean> getZhufang() {
            return zhufang;
        }

        /**
         * The four item types have identical fields but are distinct classes, so shared handling
         * needs separate code per type or a copy into a common shape.
         */
        public static class ChangdiBean {
            private String fileName;
            private String imgUrl;

            public String getFileName() {
                return fileName;
            }

            public String getImgUrl() {
                return imgUrl;
            }
        }

        /**
         * Same fields as ChangdiBean, fileName and imgUrl, under a separate type.
         */
        public static class JiaotongBean {
            private String fileName;
            private String imgUrl;

            public String getFileName() {
                return fileName;
            }

            public String getImgUrl() {
                return imgUrl;
            }
        }

        public static class YongcanBean {
            private String fileName;
            private String imgUrl;

            public String getFileName() {
                return fileName;
            }

            public String getImgUrl() {
                return imgUrl;
            }
        }

        public static class ZhufangBean {
            private String fileName;
            private String imgUrl;

            public String getFileName() {
                return fileName;
            }

            public String getImgUrl() {
                return imgUrl;
            }
        }
    }
}
