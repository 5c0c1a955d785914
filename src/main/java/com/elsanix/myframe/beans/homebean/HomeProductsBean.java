/*
 * Wraps one page of products along a fixed path, data to proInfo to proList, with pageTotal stored
 * beside the list. Each ProListBean exposes city, date, id, image and title as read-only text.
 */
package com.elsanix.myframe.beans.homebean;

import java.util.List;

public class HomeProductsBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ProInfoBean proInfo;

        public ProInfoBean getProInfo() {
            return proInfo;
        }

        public static class ProInfoBean {
            /**
             * pageTotal is a String, so paging code must parse it before comparing it with the
             * current page; for example, Integer.parseInt("5") gives 5. A null value makes
             * parseInt throw NumberFormatException.
             */
            private String pageTotal;
            private List<ProListBean> proList;

            public String getPageTotal() {
                return pageTotal;
            }

            public List<ProListBean> getProList() {
                return proList;
            }

            public static class ProListBean {
                private String proCity;
                private String proDate;
                private String proID;
                private String proImg;
                private String proTitle;

                public String getProCity() {
                    return proCity;
                }

                public String getProDate() {
                    return proDate;
                }

                public String getProID() {
                    return proID;
                }

                public String getProImg() {
                    return proImg;
                }

                public String getProTitle() {
                    return proTitle;
                }
            }
        }
    }
}
