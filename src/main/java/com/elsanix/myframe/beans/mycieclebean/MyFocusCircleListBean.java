/*
 * Holds one response as DataBean, then circleInfo, then a list of CircleListBean entries plus a
 * pageTotal string. Entries have the same seven fields as FocusBean's RecommendCircleBean but are
 * a separate type, with setters on four fields, so a held list can be edited in place. The getters
 * return the stored list itself, so those edits reach every holder.
 */
package com.elsanix.myframe.beans.mycieclebean;

import java.util.List;

public class MyFocusCircleListBean {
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
            private List<CircleListBean> circleList;
            private String pageTotal;

            public List<CircleListBean> getCircleList() {
                return circleList;
            }

            public String getPageTotal() {
                return pageTotal;
            }

            /**
             * Same field set as FocusBean.DataBean.RecommendCircleBean, but the two types are not
             * interchangeable, so converting between them means copying each field.
             */
            public static class CircleListBean {
                private String circleIcon;
                private String circleId;
                private String circleName;
                private String circleSlogan;
                private String isConcern;
                private String loverCount;
                private String newsCount;

                public String getCircleIcon() {
                    return circleIcon;
                }

                public String getCircleId() {
                    return circleId;
                }

                public String getCircleName() {
                    return circleName;
                }

                /**
                 * circleName and circleSlogan are editable here but read-only in the FocusBean
                 * counterpart.
                 */
                public void setCircleName(String circleName) {
                    this.circleName = circleName;
                }

                public String getCircleSlogan() {
                    return circleSlogan;
                }

                public void setCircleSlogan(String circleSlogan) {
                    this.circleSlogan = circleSlogan;
                }

                public String getIsConcern() {
                    return isConcern;
                }

                /**
                 * isConcern and loverCount can both be changed; loverCount stays text, so a change
                 * of one is parsed and written back as a string, for example "3" becomes "2".
                 */
                public void setIsConcern(String isConcern) {
                    this.isConcern = isConcern;
                }

                public String getLoverCount() {
                    return loverCount;
                }

                public void setLoverCount(String loverCount) {
                    this.loverCount = loverCount;
                }

                public String getNewsCount() {
                    return newsCount;
                }
            }
        }
    }
}
