/*
 * Holds one response as DataBean, then newsInfo, then a list of entries plus an int pageTotal. The
 * entry type has no members, so the list gives only a count of items and no data.
 */
package com.elsanix.myframe.beans.mycieclebean;

import java.util.List;

public class SquareBean {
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
            /**
             * An int, so it reads 0 when never filled, unlike the String pageTotal fields
             * elsewhere, which stay null.
             */
            private int pageTotal;

            public List<NewsListBean> getNewsList() {
                return newsList;
            }

            public int getPageTotal() {
                return pageTotal;
            }

            /**
             * Has no fields, so any data for an entry is dropped and only the list length is kept.
             */
            public static class NewsListBean {
            }
        }
    }
}
