package com.elsanix.myframe.beans.mycieclebean;

public class MyCamperBean {
    public static class DataBean {
        public static class CampersInfoBean {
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
