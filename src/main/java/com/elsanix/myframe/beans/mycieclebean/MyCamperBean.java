/*
 * Holds one response as DataBean, then campersInfo, then a pageTotal string and a list of
 * CampersListBean entries. Every field is read-only, so each level stays null unless filled from
 * outside, and callers walk down the chain with null checks.
 */
package com.elsanix.myframe.beans.mycieclebean;

import java.util.List;

public class MyCamperBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private CampersInfoBean campersInfo;

        public CampersInfoBean getCampersInfo() {
            return campersInfo;
        }

        public static class CampersInfoBean {
            /**
             * Kept as a String, not a number, so any comparison with a page index needs parsing
             * first.
             */
            private String pageTotal;
            private List<CampersListBean> campersList;

            public String getPageTotal() {
                return pageTotal;
            }

            public List<CampersListBean> getCampersList() {
                return campersList;
            }

            /**
             * Each entry has seven read-only string fields; age, grade and sex are text like the
             * rest and need parsing for numeric use.
             */
            public static class CampersListBean {
                private String campersAge;
                private String campersGrade;
                private String campersIcon;
                private String campersNick;
                private String campersSchool;
                private String campersSex;
                private String identity;

                public String getCampersAge() {
                    return campersAge;
                }

                public String getCampersGrade() {
                    return campersGrade;
                }

                public String getCampersIcon() {
                    return campersIcon;
                }

                public String getCampersNick() {
                    return campersNick;
                }

                public String getCampersSchool() {
                    return campersSchool;
                }

                public String getCampersSex() {
                    return campersSex;
                }

                public String getIdentity() {
                    return identity;
                }
            }
        }
    }
}
