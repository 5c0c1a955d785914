/*
 * Models a three-level tree: data holds followInfo, which holds a followList of user entries and a
 * pageTotal. Each entry carries age, grade, head image, nickname, school, sex and userAttentionId.
 * There are only getters, so the values come from whatever fills the fields by reflection, such as
 * the Gson used by NetUtils.
 */
package com.elsanix.myframe.beans.vip;

import java.util.List;

public class MyFocusUserBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private FollowInfoBean followInfo;

        public FollowInfoBean getFollowInfo() {
            return followInfo;
        }

        public static class FollowInfoBean {
            private List<FollowListBean> followList;
            /**
             * pageTotal is a String, so page arithmetic needs Integer.parseInt first, and that
             * throws on null or non-numeric text.
             */
            private String pageTotal;

            public List<FollowListBean> getFollowList() {
                return followList;
            }

            public String getPageTotal() {
                return pageTotal;
            }

            public static class FollowListBean {
                /**
                 * Every field here, age included, is a String with no numeric default, so a
                 * missing one reads as null.
                 */
                private String age;
                private String grade;
                private String headimg;
                private String nickName;
                private String school;
                private String sex;
                private String userAttentionId;

                public String getAge() {
                    return age;
                }

                public String getGrade() {
                    return grade;
                }

                public String getHeadimg() {
                    return headimg;
                }

                public String getNickName() {
                    return nickName;
                }

                public String getSchool() {
                    return school;
                }

                public String getSex() {
                    return sex;
                }

                public String getUserAttentionId() {
                    return userAttentionId;
                }
            }
        }
    }
}
