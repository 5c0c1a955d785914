/*
 * Holds the home page broadcast feed as an outer list of news entries. Each entry is a plain
 * holder: mostly strings, one int counter, and a list of image entries whose type is taken from
 * the circle-detail bean. Nothing is computed here. Values arrive through the setters or through
 * whatever fills the fields from the JSON keys shown in the sample. The getters return the stored
 * references themselves, so changing a returned list changes the bean's own list.
 */
package com.elsanix.myframe.beans.homebean.homelayoutbean;

import com.elsanix.myframe.beans.mycieclebean.CircleDetailBean;

import java.util.List;

/*******************************************
 * <p>
 * 首页
 * 广播
 ******************************************/


public class HomeBroadcastBean {

    /**
     * The feed entries. This is null until setBeans is called, so callers must check it before
     * iterating.
     */
    private List<NewsListBean> beans;

    public List<NewsListBean> getBeans() {
        return beans;
    }

    public void setBeans(List<NewsListBean> beans) {
        this.beans = beans;
    }

    /**
     * One feed item. Field names follow the sample JSON keys, including the capitalised Img, so
     * renaming a field breaks any mapping that matches on field names.
     */
    public static class NewsListBean {
        /**
         * newsID : 2c9f8aa46d10e4d7016dc284662d4
         * title : 战户外
         * Img : [{"newsThumbnail":null,"prompt":[],"imgUrl":[],"newsPictureId":"402880586be69c86016be6a1aa7f7938"}]
         * videoUrl :
         * newsType : 1
         * tag : []
         * createDate : 2017/12/14 14:16:10
         * createDateXCX : 2017/12/14 14:16:10
         * remark : 冬天来了
         * hxID : 511
         * zancount : 0
         * commentCount : 0
         * pageView : 0
         * identity : 1
         * circleId : 10
         * introduceIco :
         * introduceNick : XXXX
         * circle : 高尔夫球手协会
         */

        private String newsID;
        private String title;
        private String videoUrl;
        private String newsType;
        private String createDate;
        private String createDateXCX;
        private String remark;
        private String hxID;
        /**
         * zancount is the only numeric field in this class. It reads 0 when never set, while the
         * other counts (pageView, commentCount) are strings and stay null.
         */
        private int zancount;
        private String pageView;
        private String identity;
        private String circleId;
        private String introduceIco;
        private String introduceNick;
        private String circle;
        /**
         * The image entries reuse CircleDetailBean's nested ImgBean type, so any change to that
         * type also changes the image shape of this feed.
         */
        private List<CircleDetailBean.DataBean.CircleInfoBean.NewsListBean.ImgBean> Img;
        /**
         * firstFrame has no key in the sample above; it stays null unless setFirstFrame is called.
         */
        private String firstFrame;

        public String getCircle() {
            return circle;
        }

        public void setCircle(String circle) {
            this.circle = circle;
        }

        public String getCircleId() {
            return circleId;
        }

        public void setCircleId(String circleId) {
            this.circleId = circleId;
        }

        /**
         * Returns the count as text, or null if it was never set; callers must parse it before
         * doing arithmetic.
         */
        public String getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(String commentCount) {
            this.commentCount = commentCount;
        }

        /**
         * Declared after its accessors. Where a field sits in a Java class has no effect on how it
         * is used.
         */
        private String commentCount;

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getCreateDateXCX() {
            return createDateXCX;
        }

        public void setCreateDateXCX(String createDateXCX) {
            this.createDateXCX = createDateXCX;
        }

        public String getFirstFrame() {
            return firstFrame;
        }

        public void setFirstFrame(String firstFrame) {
            this.firstFrame = firstFrame;
        }

        public String getHxID() {
            return hxID;
        }

        public void setHxID(String hxID) {
            this.hxID = hxID;
        }

        public String getIdentity() {
            return identity;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public String getIntroduceIco() {
            return introduceIco;
        }

        public void setIntroduceIco(String introduceIco) {
            this.introduceIco = introduceIco;
        }

        public String getIntroduceNick() {
            return introduceNick;
        }

        public void setIntroduceNick(String introduceNick) {
            this.introduceNick = introduceNick;
        }

        public String getNewsID() {
            return newsID;
        }

        public void setNewsID(String newsID) {
            this.newsID = newsID;
        }

        public String getNewsType() {
            return newsType;
        }

        public void setNewsType(String newsType) {
            this.newsType = newsType;
        }

        public String getPageView() {
            return pageView;
        }

        public void setPageView(String pageView) {
            this.pageView = pageView;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public int getZancount() {
            return zancount;
        }

        public void setZancount(int zancount) {
            this.zancount = zancount;
        }

        /**
         * Returns the stored list itself, not a copy. It may be null.
         */
        public List<CircleDetailBean.DataBean.CircleInfoBean.NewsListBean.ImgBean> getImg() {
            return Img;
        }

        public void setImg(List<CircleDetailBean.DataBean.CircleInfoBean.NewsListBean.ImgBean> Img) {
            this.Img = Img;
        }

        /**
         * Declared last but behaves like the other fields: null until setTag is called.
         */
        private String tag;


    }
}
