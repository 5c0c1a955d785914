/*
 * Holds one content detail record as a tree of plain objects: the outer class wraps a single
 * DataBean, which carries string fields and four lists of nested item types. There is no logic or
 * constructor. The only assignments in the file are the setters, so every other field can be
 * filled only from outside by reflection and otherwise stays null. Flags, counts and dates are all
 * kept as String, so callers parse them themselves.
 */
package com.elsanix.myframe.beans.mycieclebean;

import java.util.ArrayList;
import java.util.List;

public class ContentDetailBean {
    /**
     * Has no setter, so it stays null unless filled from outside; callers of getData should check
     * for null before going deeper.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<BannerImgListBean> bannerImgList;
        private String circle;
        private String circleId;
        private String createDate;
        private String firstFrame;
        private List<ImgBean> img;
        private String info;
        private String isCollect;
        private String isVote;
        private String isZan;
        private List<NewsContentListBean> newsContentList;
        private String newsType;
        private String title;
        private String userName;
        private String videoUrl;
        /**
         * Declared as ArrayList, unlike the other lists here, so whatever fills it must supply an
         * ArrayList, and the getter exposes ArrayList methods directly.
         */
        private ArrayList<VoteOptionBean> voteOption;
        private String zancount;

        public List<BannerImgListBean> getBannerImgList() {
            return bannerImgList;
        }

        public String getCircle() {
            return circle;
        }

        public String getCircleId() {
            return circleId;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getFirstFrame() {
            return firstFrame;
        }

        public List<ImgBean> getImg() {
            return img;
        }

        public String getInfo() {
            return info;
        }

        public String getIsCollect() {
            return isCollect;
        }

        /**
         * setIsCollect and setIsZan are the only setters on DataBean, so these two flags are the
         * only DataBean fields callers can change after the object is filled.
         */
        public void setIsCollect(String isCollect) {
            this.isCollect = isCollect;
        }

        public String getIsVote() {
            return isVote;
        }

        public String getIsZan() {
            return isZan;
        }

        public void setIsZan(String isZan) {
            this.isZan = isZan;
        }

        public List<NewsContentListBean> getNewsContentList() {
            return newsContentList;
        }

        public String getNewsType() {
            return newsType;
        }

        public String getTitle() {
            return title;
        }

        public String getUserName() {
            return userName;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        /**
         * Returns the stored list itself, not a copy, so a change made through
         * VoteOptionBean.setVoteCount is seen by every holder of this DataBean.
         */
        public ArrayList<VoteOptionBean> getVoteOption() {
            return voteOption;
        }

        public String getZancount() {
            return zancount;
        }

        /**
         * One entry of bannerImgList; all five of its fields are read-only strings.
         */
        public static class BannerImgListBean {
            private String bannerId;
            private String bannerUrl;
            private String linkType;
            private String linkUrl;
            private String title;

            public String getBannerId() {
                return bannerId;
            }

            public String getBannerUrl() {
                return bannerUrl;
            }

            public String getLinkType() {
                return linkType;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public String getTitle() {
                return title;
            }
        }

        /**
         * Wraps a single url string for each entry of the img list.
         */
        public static class ImgBean {
            private String url;

            public String getUrl() {
                return url;
            }
        }

        public static class NewsContentListBean {
            private String content;

            public String getContent() {
                return content;
            }
        }

        /**
         * One entry of the voteOption list; only voteCount can be changed after filling.
         */
        public static class VoteOptionBean {
            private String voteCount;
            private String voteId;
            private String voteName;

            public String getVoteCount() {
                return voteCount;
            }

            /**
             * The count is text, so a new value must be written back as a string, for example "4"
             * becomes "5".
             */
            public void setVoteCount(String voteCount) {
                this.voteCount = voteCount;
            }

            public String getVoteId() {
                return voteId;
            }

            public String getVoteName() {
                return voteName;
            }
        }
    }
}
