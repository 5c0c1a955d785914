/*
 * Models a circle detail payload in which DataBean holds a list of BannerListBean entries and one
 * CircleInfoBean. CircleInfoBean carries the circle's icon, name, slogan, isConcern and counts,
 * plus one page of posts as NewsListBean entries, each with its own ImgBean list. Every field is
 * read-only, and the structure runs from data to circleInfo to newsList to img, with the banners
 * as a sibling branch.
 */
package com.elsanix.myframe.beans.mycieclebean;

import java.util.List;

public class CircleDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<BannerListBean> bannerList;
        private CircleInfoBean circleInfo;

        public List<BannerListBean> getBannerList() {
            return bannerList;
        }

        public CircleInfoBean getCircleInfo() {
            return circleInfo;
        }

        /**
         * BannerListBean declares the same six fields as BannerBean.ContentBean but exposes them
         * only through getters, so entries cannot be edited through this class.
         */
        public static class BannerListBean {
            private String bannerId;
            private String bannerType;
            private String bannerUrl;
            private String remark;
            private String title;
            private String url;

            public String getBannerId() {
                return bannerId;
            }

            public String getBannerType() {
                return bannerType;
            }

            public String getBannerUrl() {
                return bannerUrl;
            }

            public String getRemark() {
                return remark;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }
        }

        public static class CircleInfoBean {
            private String circleIcon;
            private String circleName;
            private String circleSlogan;
            /**
             * isConcern is a String rather than a boolean, so a yes/no check on it compares text
             * instead of testing a flag.
             */
            private String isConcern;
            /**
             * loverCount and newsCount are counts held as text, so parse them before arithmetic:
             * parseInt("7") + 1 gives 8, while "7" + 1 gives "71".
             */
            private String loverCount;
            private String newsCount;
            private List<NewsListBean> newsList;
            /**
             * Unlike the paged beans above, which hold pageTotal as a String, this class holds it
             * as a primitive int. It needs no parsing and reads 0 when never assigned.
             */
            private int pageTotal;

            public String getCircleIcon() {
                return circleIcon;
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

            public String getLoverCount() {
                return loverCount;
            }

            public String getNewsCount() {
                return newsCount;
            }

            public List<NewsListBean> getNewsList() {
                return newsList;
            }

            public int getPageTotal() {
                return pageTotal;
            }

            /**
             * This NewsListBean adds zancount and lacks circle and tag compared with
             * HotMarkPostsBean's class of the same name, and the two are separate nested types.
             */
            public static class NewsListBean {
                private String commentCount;
                private String createDate;
                private String firstFrame;
                /**
                 * img lists ImgBean objects with one url each, so the first picture is
                 * getImg().get(0).getUrl() once the list is known to be non-null and non-empty.
                 */
                private List<ImgBean> img;
                private String introduceIco;
                private String introduceNick;
                private String newsID;
                private String newsType;
                private String pageView;
                private String remark;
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

                public String getRemark() {
                    return remark;
                }

                public String getTitle() {
                    return title;
                }

                public String getZancount() {
                    return zancount;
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
