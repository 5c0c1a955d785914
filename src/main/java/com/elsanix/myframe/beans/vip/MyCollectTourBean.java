/*
 * Holds one response as DataBean, then tripInfo, then a pageTotal string and a list of
 * TripListBean entries. Each entry has five read-only pro-prefixed strings. Every level stays null
 * unless filled from outside, so callers check each step.
 */
package com.elsanix.myframe.beans.vip;

import java.util.List;

public class MyCollectTourBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private TripInfoBean tripInfo;

        public TripInfoBean getTripInfo() {
            return tripInfo;
        }

        /**
         * pageTotal is a String here, unlike SquareBean's int, so it reads null rather than 0 when
         * absent.
         */
        public static class TripInfoBean {
            private String pageTotal;
            private List<TripListBean> tripList;

            public String getPageTotal() {
                return pageTotal;
            }

            public List<TripListBean> getTripList() {
                return tripList;
            }

            /**
             * One entry of tripList; proDate is kept as text, so date handling needs parsing.
             */
            public static class TripListBean {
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
