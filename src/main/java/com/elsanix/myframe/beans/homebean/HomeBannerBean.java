/*
 * Holds a banner's type and url as text, readable only through getters.
 */
package com.elsanix.myframe.beans.homebean;

public class HomeBannerBean {
    private String bannerType;
    private String url;

    public String getBannerType() {
        return bannerType;
    }

    public String getUrl() {
        return url;
    }
}
