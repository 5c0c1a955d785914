/*
 * Mirrors a reduced form of CircleDetailBean that keeps only the path data to circleInfo to
 * newsList, and for each post only introduceIco, newsID and title. It has no banners, counts or
 * pageTotal, so it carries nothing beyond those three post fields.
 */
package com.elsanix.myframe.beans.mycieclebean;

import java.util.List;

public class CircleDetailBeanTest {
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

            public static class NewsListBean {
                private String introduceIco;
                private String newsID;
                private String title;

                public String getIntroduceIco() {
                    return introduceIco;
                }

                public String getNewsID() {
                    return newsID;
                }

                public String getTitle() {
                    return title;
                }
            }
        }
    }
}
