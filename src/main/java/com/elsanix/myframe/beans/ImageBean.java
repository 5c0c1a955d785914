/*
 * Holds one image URL string, which stays null unless assigned from outside.
 */
package com.elsanix.myframe.beans;

public class ImageBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
