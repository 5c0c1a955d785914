package com.elsanix.myframe.beans.vip;

public class MyCollectTourBean {
    public static class DataBean {
        public static class TripInfoBean {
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
