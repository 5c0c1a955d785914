/*
 * Models a home search result as nested types: the top-level data holds one recommendInfo, which
 * holds a page total and a list of result entries, and each entry can carry a list of image URLs.
 * Reads go down the chain getData, getRecommendInfo, getRecommendLIst, and any link may be null
 * because no field here gets a default value. Every value, counts and dates included, is kept as a
 * String, so callers parse numbers themselves. After construction, only isConcern and loverCount
 * on an entry can be changed.
 */
package com.elsanix.myframe.beans;

import java.util.List;

public class HomeSearchBean {
    /**
     * Null until assigned, so check it before calling getRecommendInfo on it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private RecommendInfoBean recommendInfo;

        public RecommendInfoBean getRecommendInfo() {
            return recommendInfo;
        }

        public static class RecommendInfoBean {
            /**
             * Page total as text, for example "3"; a caller that pages through results must parse
             * it to a number first.
             */
            private String pageTotal;
            /**
             * May be null or empty, so a caller should check both before iterating.
             */
            private List<RecommendLIstBean> recommendLIst;

            public String getPageTotal() {
                return pageTotal;
            }

            public List<RecommendLIstBean> getRecommendLIst() {
                return recommendLIst;
            }

            /**
             * One search hit, with circle fields, news fields and pro fields side by side in one
             * type. Any of them may be null, since nothing here sets a default.
             */
            public static class RecommendLIstBean {
                private String circle;
                private String circleIcon;
                private String circleId;
                private String circleName;
                private String circleSlogan;
                private String commentCount;
                private String createDate;
                private String firstFrame;
                private String headImg;
                private String id;
                private List<ImgBean> img;
                /**
                 * Follow state as text; setIsConcern lets the entry be updated in place without
                 * fetching the list again.
                 */
                private String isConcern;
                /**
                 * Count kept as text; to bump it, a caller parses the value, adds one and stores
                 * the result back through setLoverCount, so "12" becomes "13".
                 */
                private String loverCount;
                private String newsCount;
                private String newsTitle;
                private String newsType;
                private String pageView;
                private String proCity;
                private String proDate;
                private String proImg;
                private String proTitle;
                private String remark;
                private String tag;
                private String typeSearch;
                private String userName;

                public String getCircle() {
                    return circle;
                }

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

                public String getCommentCount() {
                    return commentCount;
                }

                public String getCreateDate() {
                    return createDate;
                }

                public String getFirstFrame() {
                    return firstFrame;
                }

                public String getHeadImg() {
                    return headImg;
                }

                public String getId() {
                    return id;
                }

                public List<ImgBean> getImg() {
                    return img;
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

                public String getNewsTitle() {
                    return newsTitle;
                }

                public String getNewsType() {
                    return newsType;
                }

                public String getPageView() {
                    return pageView;
                }

                public String getProCity() {
                    return proCity;
                }

                public String getProDate() {
                    return proDate;
                }

                public String getProImg() {
                    return proImg;
                }

                public String getProTitle() {
                    return proTitle;
                }

                public String getRemark() {
                    return remark;
                }

                public String getTag() {
                    return tag;
                }

                public String getTypeSearch() {
                    return typeSearch;
                }

                public String getUserName() {
                    return userName;
                }

                /**
                 * Wraps one image URL; the img list holds these objects rather than plain strings.
                 */
                public static class ImgBean {
                    private String url;

                    public String getUrl() {
                        return url;
                    }
                }
            }
        }
    }
}
