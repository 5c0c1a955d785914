/*
 * Describes a post draft being edited, built through its nested Builder. Each Builder method
 * stores one value and returns the same builder so calls chain, and build passes the builder to
 * the constructor, which copies all ten values across. After building, only firstFrame, hodoid and
 * voteOption can be replaced. The content list holds NewsContentListBean blocks whose fields are
 * all mutable.
 */
package com.elsanix.myframe.beans;

import java.util.ArrayList;
import java.util.List;

public class MyDraftEditBean {
    private String circleId;
    private String context;
    private String firstFrame;
    private String hodoid;
    private List<NewsContentListBean> newsContentList;
    private String title;
    /**
     * type and uploadType are ints that are 0 when the builder never sets them; this class defines
     * no named values for them.
     */
    private int type;
    private int uploadType;
    private String uploadUrl;
    private ArrayList<String> voteOption;

    /**
     * Copies each builder field by reference, so the voteOption and newsContentList lists are
     * shared with the builder, and a change made through either object shows in both. The
     * constructor is public, so it can also be called with a builder directly instead of through
     * build().
     */
    public MyDraftEditBean(Builder builder) {
        circleId = builder.circleId;
        context = builder.context;
        firstFrame = builder.firstFrame;
        uploadUrl = builder.uploadUrl;
        voteOption = builder.voteOption;
        hodoid = builder.hodoid;
        title = builder.title;
        type = builder.type;
        uploadType = builder.uploadType;
        newsContentList = builder.newsContentList;
    }

    public String getCircleId() {
        return circleId;
    }

    /**
     * Replaces the first-frame value after building; the builder's copy is left unchanged.
     */
    public void setFirstFrame(String firstFrame) {
        this.firstFrame = firstFrame;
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

    public ArrayList<String> getVoteOption() {
        return voteOption;
    }

    /**
     * Replaces the whole option list; the builder keeps its old reference.
     */
    public void setVoteOption(ArrayList<String> voteOption) {
        this.voteOption = voteOption;
    }

    /**
     * Fields start as null or 0, and any value never passed in reaches the bean as null or 0.
     * Calling a method twice keeps the last value.
     */
    public static class Builder {
        private String circleId;
        private String context;
        private String firstFrame;
        private String uploadUrl;
        private ArrayList<String> voteOption;
        private String hodoid;
        private String title;
        private int type;
        private int uploadType;
        private List<NewsContentListBean> newsContentList;

        public Builder circleId(String circleId) {
            this.circleId = circleId;
            return this;
        }

        public Builder context(String context) {
            this.context = context;
            return this;
        }

        public Builder firstFrame(String firstFrame) {
            this.firstFrame = firstFrame;
            return this;
        }

        public Builder uploadUrl(String uploadUrl) {
            this.uploadUrl = uploadUrl;
            return this;
        }

        public Builder voteOption(ArrayList<String> voteOption) {
            this.voteOption = voteOption;
            return this;
        }

        public Builder hodoid(String hodoid) {
            this.hodoid = hodoid;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder type(int type) {
            this.type = type;
            return this;
        }

        public Builder uploadType(int uploadType) {
            this.uploadType = uploadType;
            return this;
        }

        public Builder newsContentList(List<NewsContentListBean> newsContentList) {
            this.newsContentList = newsContentList;
            return this;
        }

        /**
         * Each call creates a new bean from the builder's current state, so one builder can
         * produce several beans, and those beans share their list fields.
         */
        public MyDraftEditBean build() {
            return new MyDraftEditBean(this);
        }
    }

    /**
     * One block of draft content. type is an int and index sets the block's position, but index
     * can only be written here, not read. Path and Url fields come in pairs (imgPath and imgUrl,
     * videoPath and videoUrl, videoFirstImgPath and videoFirstImgUrl), so one block can hold a
     * local file and an address at the same time.
     */
    public static class NewsContentListBean {
        private String content;
        private String imgPath;
        private String imgUrl;
        private int index;
        private int type;
        private String videoFirstImgPath;
        private String videoFirstImgUrl;
        private String videoPath;
        private String videoUrl;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImgPath() {
            return imgPath;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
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

        public String getVideoFirstImgPath() {
            return videoFirstImgPath;
        }

        public void setVideoFirstImgPath(String videoFirstImgPath) {
            this.videoFirstImgPath = videoFirstImgPath;
        }

        public String getVideoFirstImgUrl() {
            return videoFirstImgUrl;
        }

        public void setVideoFirstImgUrl(String videoFirstImgUrl) {
            this.videoFirstImgUrl = videoFirstImgUrl;
        }

        public String getVideoPath() {
            return videoPath;
        }

        public void setVideoPath(String videoPath) {
            this.videoPath = videoPath;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }
    }
}
