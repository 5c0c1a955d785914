/*
 * Wraps one page of posts along data to newsInfo to newsList, with pageTotal held as text. Each
 * NewsListBean describes a post by id, title, remark, type, counts, introducer icon and nick,
 * circle, tag and a list of ImgBean image urls, all read-only.
 */
package com.elsanix.myframe.beans.homebean;

import java.util.List;

public class HotMarkPostsBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private NewsInfoBean newsInfo;

        public NewsInfoBean getNewsInfo() {
            return newsInfo;
        }

        public static class NewsInfoBean {
            private List<NewsListBean> newsList;
            private String pageTotal;

            public List<NewsListBean> getNewsList() {
                return newsList;
            }

            public String getPageTotal() {
                return pageTotal;
            }

            public static class NewsListBean {
                private String circle;
                private String commentCount;
                private String createDate;
                private String firstFrame;
                /**
                 * Each ImgBean holds one url. Reading the first image with
                 * getImg().get(0).getUrl() requires the list to be checked as non-null and
                 * non-empty first.
                 */
                private List<ImgBean> img;
                private String introduceIco;
                private String introduceNick;
                private String newsID;
                private String newsType;
                /**
                 * pageView and commentCount are counts held as strings. To add "12" and "3", parse
                 * them to 12 and 3 first, because string concatenation would yield "123".
                 */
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

                public String getRemark() {
                    return remark;
                }

                public String getTag() {
                    return tag;
                }

                public String getTitle() {
                    return title;
                }

                /**
                 * This ImgBean is a separate nested type from the same-named classes in other
                 * beans, so instances are not interchangeable between them.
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
