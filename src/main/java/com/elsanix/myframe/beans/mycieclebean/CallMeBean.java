package com.elsanix.myframe.beans.mycieclebean;

public class CallMeBean {
    public static class DataBean {
        public static class AiteMeInfoBean {
            public static class AiteMeListBean {
                private String newsId;
                private String replay;
                private String time;
                private String userIcon;
                private String userNick;
                private String userSchool;

                public String getNewsId() {
                    return newsId;
                }

                public String getReplay() {
                    return replay;
                }

                public String getTime() {
                    return time;
                }

                public String getUserIcon() {
                    return userIcon;
                }

                public String getUserNick() {
                    return userNick;
                }

                public String getUserSchool() {
                    return userSchool;
                }
            }
        }
    }
}
