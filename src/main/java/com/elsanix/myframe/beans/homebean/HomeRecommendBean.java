/*
 * Wraps one page of recommendations along data to recommendInfo to recommendLIst, with pageTotal
 * held as text beside the list. Each RecommendLIstBean declares two groups of fields. One is
 * news-style: newsTitle, newsRemark, newsType, userName, userIcon and img. The other is
 * product-style: proTitle, proCity, proDate and proImg. Both sit alongside type, and every field
 * is read-only text except the img list.
 */
package com.elsanix.myframe.beans.homebean;

import java.util.List;

public class HomeRecommendBean {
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
            private String pageTotal;
            /**
             * The list keeps the mixed-case spelling recommendLIst, and getRecommendLIst follows
             * it, so any mapping that looks this field up by name must match that exact spelling.
             */
            private List<RecommendLIstBean> recommendLIst;

            public String getPageTotal() {
                return pageTotal;
            }

            public List<RecommendLIstBean> getRecommendLIst() {
                return recommendLIst;
            }

            public static class RecommendLIstBean {
                private String circle;
                /**
                 * commentCount and pageView are counts held as text, so they must be parsed before
                 * any arithmetic.
                 */
                private String commentCount;
                private String createDate;
                private String firstFrame;
                /**
                 * ID is upper-case, matching getID, so a name-based mapping must spell it the same
                 * way. It is held as text rather than as a number.
                 */
                private String ID;
                /**
                 * img is a list of ImgBean objects, each wrapping one url string. The first
                 * image's address is getImg().get(0).getUrl() when the list is non-empty; an empty
                 * or null list has no url to read.
                 */
                private List<ImgBean> img;
                private String newsRemark;
                private String newsTitle;
                private String newsType;
                private String pageView;
                private String proCity;
                private String proDate;
                private String proImg;
                private String proTitle;
                private String tag;
                private String type;
                private String userIcon;
                private String userName;

                public String getCircle() {
                    return circle;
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

                public String getID() {
                    return ID;
                }

                public List<ImgBean> getImg() {
                    return img;
                }

                public String getNewsRemark() {
                    return newsRemark;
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

                public String getTag() {
                    return tag;
                }

                public String getType() {
                    return type;
                }

                public String getUserIcon() {
                    return userIcon;
                }

                public String getUserName() {
                    return userName;
                }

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
