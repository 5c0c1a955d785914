/*
 * Holds one banner image string read from JSON; there is no setter.
 */
package com.elsanix.myframe.beans;

public class BannerBean {
    private String bannerBeanImage;

    public String getBannerBeanImage() {
        return bannerBeanImage;
    }
}
