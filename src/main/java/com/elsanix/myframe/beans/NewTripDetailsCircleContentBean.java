/*
 * Models circle content as the chain data, circleInfo, newsList. Each news entry has counts, a
 * date, a title, an author nick and icon, a first-frame image, a news type and a list of image
 * URLs. Reads go through getData, getCircleInfo and getNewsList, and any link can be null because
 * none gets a default. Every field is a string or list with no setter.
 */
package com.elsanix.myframe.beans;

import java.util.List;

public class NewTripDetailsCircleContentBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private CircleInfoBean circleInfo;

        public CircleInfoBean getCircleInfo() {
            return circleInfo;
        }

        public static class CircleInfoBean {
            private List<NewsListBean> newsList;

            public List<NewsListBean> getNewsList() {
                return newsList;
            }

            /**
             * One post in the list. Counts such as commentCount, pageView and zancount are text,
             * so a caller either shows them as they are or parses them first. img may be null or
             * empty.
             */
            public static class NewsListBean {
                private String commentCount;
                private String createDate;
                private String firstFrame;
                private List<ImgBean> img;
                private String introduceIco;
                private String introduceNick;
                private String newsID;
                private String newsType;
                private String pageView;
                private String title;
                private String zancount;

                public String getCommentCount() {
                    return commentCount;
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

                public String getIntroduceIco() {
                    return introduceIco;
                }

                public String getIntroduceNick() {
                    return introduceNick;
                }

                public String getNewsID() {
                    return newsID;
                }

                public String getNewsType() {
                    return newsType;
                }

                public String getPageView() {
                    return pageView;
                }

                public String getTitle() {
                    return title;
                }

                public String getZancount() {
                    return zancount;
                }

                /**
                 * Wraps one image URL for the img list.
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
