/*
 * Holds one URL string with a getter and a setter; it is null until set.
 */
package com.elsanix.myframe.beans;

public class UrlBean {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
