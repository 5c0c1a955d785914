/*
 * Wraps a data object with four URLs for a live screen: an H5 page, an image, a share link and a
 * video. Each may be null, and there are no setters.
 */
package com.elsanix.myframe.beans;

public class LiveUIBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String h5Url;
        private String imgUrl;
        private String shareUrl;
        private String videoUrl;

        public String getH5Url() {
            return h5Url;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }
    }
}
