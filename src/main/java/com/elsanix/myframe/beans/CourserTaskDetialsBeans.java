/*
 * Read-only task detail holding a title, content text and an imgs string, all exactly as parsed.
 */
package com.elsanix.myframe.beans;

public class CourserTaskDetialsBeans {
    private String title;
    private String content;
    private String imgs;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImgs() {
        return imgs;
    }
}
