/*
 * Holds a list of banner content entries that code can build by hand. ContentBean has a setter for
 * each of its six fields, and BannerBean stores whatever list is passed to setContentBeans. Reads
 * go through getBannerType, getBannerUrl and getUrl.
 */
package com.elsanix.myframe.beans.homebean.homelayoutbean;

import java.util.List;

public class BannerBean {
    private List<ContentBean> contentBeans;

    public List<ContentBean> getContentBeans() {
        return contentBeans;
    }

    /**
     * The setter stores the caller's list reference as-is, so later changes the caller makes to
     * that list are visible through getContentBeans.
     */
    public void setContentBeans(List<ContentBean> contentBeans) {
        this.contentBeans = contentBeans;
    }

    public static class ContentBean {
        private String bannerId;
        private String bannerType;
        private String bannerUrl;
        private String remark;
        private String title;
        private String url;

        public void setBannerId(String bannerId) {
            this.bannerId = bannerId;
        }

        public String getBannerType() {
            return bannerType;
        }

        public void setBannerType(String bannerType) {
            this.bannerType = bannerType;
        }

        public String getBannerUrl() {
            return bannerUrl;
        }

        public void setBannerUrl(String bannerUrl) {
            this.bannerUrl = bannerUrl;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
