/*
 * Holds one response as DataBean with a list of LiveListBean entries, each carrying names, dates
 * and several URL strings. All fields are read-only, and the list is null when nothing filled it.
 */
package com.elsanix.myframe.beans.tripbean;

import java.util.List;

public class MyVideoPlayBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<LiveListBean> liveList;

        public List<LiveListBean> getLiveList() {
            return liveList;
        }

        public static class LiveListBean {
            /**
             * endDate and startDate are plain strings, so any range check needs parsing, and their
             * format is not fixed by this class.
             */
            private String endDate;
            private String h5Url;
            private String imgUrl;
            private String liveName;
            private String shareUrl;
            private String startDate;
            private String userName;
            private String videoUrl;

            public String getEndDate() {
                return endDate;
            }

            public String getH5Url() {
                return h5Url;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getLiveName() {
                return liveName;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public String getStartDate() {
                return startDate;
            }

            public String getUserName() {
                return userName;
            }

            public String getVideoUrl() {
                return videoUrl;
            }
        }
    }
}
