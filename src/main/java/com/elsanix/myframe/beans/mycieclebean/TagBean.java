/*
 * Wraps a single read-only tag_content string.
 */
package com.elsanix.myframe.beans.mycieclebean;

public class TagBean {
    private String tag_content;

    public String getTag_content() {
        return tag_content;
    }
}
