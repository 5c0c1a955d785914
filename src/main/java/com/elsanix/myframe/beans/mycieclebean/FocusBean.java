/*
 * Holds one response made of three independent lists, for followed circles, recommended circles
 * and recommended news. Each list has its own nested item type, and only a few item fields have
 * setters. Everything is a String. Any list can be null when nothing filled it, because no field
 * has a setter at DataBean level.
 */
package com.elsanix.myframe.beans.mycieclebean;

import java.util.List;

public class FocusBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Getters return the stored lists themselves, so edits made through item setters change
         * the data that every holder sees.
         */
        private List<FollowCircleBean> followCircle;
        private List<RecommendCircleBean> recommendCircle;
        private List<RecommendNewsBean> recommendNews;

        public List<FollowCircleBean> getFollowCircle() {
            return followCircle;
        }

        public List<RecommendCircleBean> getRecommendCircle() {
            return recommendCircle;
        }

        public List<RecommendNewsBean> getRecommendNews() {
            return recommendNews;
        }

        /**
         * Only circleName can be changed after filling; circleId is read-only.
         */
        public static class FollowCircleBean {
            private String circleId;
            private String circleName;

            public String getCircleId() {
                return circleId;
            }

            public String getCircleName() {
                return circleName;
            }

            public void setCircleName(String circleName) {
                this.circleName = circleName;
            }
        }

        /**
         * isConcern and loverCount are the only fields with setters, so they can be updated
         * together on a held item. loverCount is text, so a change of one means parsing and
         * writing back, for example "10" becomes "11".
         */
        public static class RecommendCircleBean {
            private String circleIcon;
            private String circleId;
            private String circleName;
            private String circleSlogan;
            private String isConcern;
            private String loverCount;
            private String newsCount;

            public String getCircleIcon() {
                return circleIcon;
            }

            public String getCircleId() {
                return circleId;
            }

            public String getCircleName() {
                return circleName;
            }

            public String getCircleSlogan() {
                return circleSlogan;
            }

            public String getIsConcern() {
                return isConcern;
            }

            public void setIsConcern(String isConcern) {
                this.isConcern = isConcern;
            }

            public String getLoverCount() {
                return loverCount;
            }

            public void setLoverCount(String loverCount) {
                this.loverCount = loverCount;
            }

            public String getNewsCount() {
                return newsCount;
            }
        }

        /**
         * Holds an introduceIco string and a newsID string, both read-only.
         */
        public static class RecommendNewsBean {
            private String introduceIco;
            private String newsID;

            public String getIntroduceIco() {
                return introduceIco;
            }

            public String getNewsID() {
                return newsID;
            }
        }
    }
}
