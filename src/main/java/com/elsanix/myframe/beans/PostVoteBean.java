/*
 * Holds the fields of a vote post: category, circle, title, context, first frame, hodoid, upload
 * URL and type, and vote options. Unlike the builder-based edit beans, type, uploadType and
 * voteOption are strings here. There are no setters, so values are set outside this class.
 */
package com.elsanix.myframe.beans;

public class PostVoteBean {
    private String categoryId;
    private String circleId;
    private String context;
    private String firstFrame;
    private String hodoid;
    private String title;
    private String type;
    private String uploadType;
    private String uploadUrl;
    private String voteOption;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCircleId() {
        return circleId;
    }

    public String getContext() {
        return context;
    }

    public String getFirstFrame() {
        return firstFrame;
    }

    public String getHodoid() {
        return hodoid;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUploadType() {
        return uploadType;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public String getVoteOption() {
        return voteOption;
    }
}
