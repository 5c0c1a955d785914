/*
 * Wraps one page of entries along data to aiteMeInfo to aiteMeList, with pageTotal held as text
 * beside the list. Each AiteMeListBean gives a newsId, the replay text, a time, and a user icon,
 * nick and school, all as read-only strings.
 */
package com.elsanix.myframe.beans.mycieclebean;

import java.util.List;

public class CallMeBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private AiteMeInfoBean aiteMeInfo;

        public AiteMeInfoBean getAiteMeInfo() {
            return aiteMeInfo;
        }

        public static class AiteMeInfoBean {
            private String pageTotal;
            /**
             * Callers reach an entry through three getters, as in
             * getData().getAiteMeInfo().getAiteMeList().get(0). Any of those steps can return
             * null, so each level needs a check.
             */
            private List<AiteMeListBean> aiteMeList;

            public String getPageTotal() {
                return pageTotal;
            }

            public List<AiteMeListBean> getAiteMeList() {
                return aiteMeList;
            }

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
