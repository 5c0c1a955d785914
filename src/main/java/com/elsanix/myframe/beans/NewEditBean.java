/*
 * Describes a new post to be submitted, assembled by the nested Builder. Each Builder method
 * stores one value and returns the builder, and build hands the builder to the constructor. The
 * constructor copies eight values; hodoid and voteOption have no builder method, so they start
 * null and change only through their setters. firstFrame can also be replaced after building.
 */
package com.elsanix.myframe.beans;

import java.util.List;

public class NewEditBean {
    private String circleId;
    private String context;
    private String firstFrame;
    private String hodoid;
    private List<NewsContentListBean> newsContentList;
    private String title;
    private int type;
    private int uploadType;
    private String uploadUrl;
    /**
     * Here voteOption is a single String, not a list as in the draft bean; setVoteOption replaces
     * it.
     */
    private String voteOption;

    /**
     * Copies builder fields one by one. The content list is the same object as the builder's, so
     * edits made through either are seen by both.
     */
    public NewEditBean(Builder builder) {
        circleId = builder.circleId;
        title = builder.title;
        context = builder.context;
        type = builder.type;
        uploadUrl = builder.uploadUrl;
        uploadType = builder.uploadType;
        firstFrame = builder.firstFrame;
        newsContentList = builder.newsContentList;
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

    public void setFirstFrame(String firstFrame) {
        this.firstFrame = firstFrame;
    }

    public String getHodoid() {
        return hodoid;
    }

    public void setHodoid(String hodoid) {
        this.hodoid = hodoid;
    }

    public List<NewsContentListBean> getNewsContentList() {
        return newsContentList;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getUploadType() {
        return uploadType;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public String getVoteOption() {
        return voteOption;
    }

    public void setVoteOption(String voteOption) {
        this.voteOption = voteOption;
    }

    /**
     * Fields start as null or 0 and reach the bean that way if never set. Calling a method twice
     * keeps the last value.
     */
    public static class Builder {
        private String circleId;
        private String title;
        private String context;
        private int type;
        private String uploadUrl;
        private int uploadType;
        private String firstFrame;
        private List<NewsContentListBean> newsContentList;

        public Builder circleId(String circleId) {
            this.circleId = circleId;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder context(String context) {
            this.context = context;
            return this;
        }

        public Builder type(int type) {
            this.type = type;
            return this;
        }

        public Builder uploadUrl(String uploadUrl) {
            this.uploadUrl = uploadUrl;
            return this;
        }

        public Builder uploadType(int uploadType) {
            this.uploadType = uploadType;
            return this;
        }

        public Builder firstFrame(String firstFrame) {
            this.firstFrame = firstFrame;
            return this;
        }

        public Builder newsContentList(List<NewsContentListBean> newsContentList) {
            this.newsContentList = newsContentList;
            return this;
        }

        /**
         * Creates a new bean on each call from the builder's current state; beans built from one
         * builder share its content list.
         */
        public NewEditBean build() {
            return new NewEditBean(this);
        }
    }

    /**
     * One content block: text in content, its position in index, and an int type with no named
     * values here. All three can be changed after creation.
     */
    public static class NewsContentListBean {
        private String content;
        private int index;
        private int type;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
