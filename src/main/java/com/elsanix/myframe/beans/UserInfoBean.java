/*
 * Models a user profile: name, icon, school, sex, interest, signature and follow state, plus the
 * circles the user follows and one shared post. Each followCircle entry holds a circle icon, id
 * and name. userShare is a single post with counts, date, author, tag, remark and a list of
 * ImageBean items. Every field is a read-only String, list or nested bean and may be null.
 */
package com.elsanix.myframe.beans;

import java.util.ArrayList;

public class UserInfoBean {
    /**
     * May be null or empty. The getter returns the stored list itself, so changes a caller makes
     * to it affect this bean.
     */
    private ArrayList<FollowCircleBean> followCircle;
    private String isConcern;
    private String userIcon;
    private String userInterest;
    private String userName;
    private String userSchool;
    private String userSex;
    /**
     * A single post, not a list; it is null when none was set, so check it before reading its
     * fields.
     */
    private UserShareBean userShare;
    private String userSignature;

    public ArrayList<FollowCircleBean> getFollowCircle() {
        return followCircle;
    }

    public String getIsConcern() {
        return isConcern;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserInterest() {
        return userInterest;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserSchool() {
        return userSchool;
    }

    public String getUserSex() {
        return userSex;
    }

    public UserShareBean getUserShare() {
        return userShare;
    }

    public String getUserSignature() {
        return userSignature;
    }

    public static class FollowCircleBean {
        private String circleIcon;
        private String circleId;
        private String circleName;

        public String getCircleIcon() {
            return circleIcon;
        }

        public String getCircleId() {
            return circleId;
        }

        public String getCircleName() {
            return circleName;
        }
    }

    public static class UserShareBean {
        private String circle;
        private String commentCount;
        private String createDate;
        /**
         * Images reuse the top-level ImageBean type rather than a nested one; the list may be null
         * or empty.
         */
        private ArrayList<ImageBean> img;
        private String introduceIco;
        private String introduceNick;
        private String newsID;
        private String pageView;
        private String remark;
        private String tag;
        private String title;

        public String getCircle() {
            return circle;
        }

        public String getCommentCount() {
            return commentCount;
        }

        public String getCreateDate() {
            return createDate;
        }

        public ArrayList<ImageBean> getImg() {
            return img;
        }

        public String getIntroduceIco() {
            return introduceIco;
        }

        public String getIntroduceNick() {
            return introduceNick;
        }

        public String getNewsID() {
            return newsID;
        }

        public String getPageView() {
            return pageView;
        }

        public String getRemark() {
            return remark;
        }

        public String getTag() {
            return tag;
        }

        public String getTitle() {
            return title;
        }
    }
}
