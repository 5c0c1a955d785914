/*
 * Models a response whose data holds two lists, connection and traveler, plus one OSSFilePath
 * string. Each entry type exposes its text fields through getters only and adds a checked flag
 * with a setter, so a caller can mark entries while the received values stay as they were. Nothing
 * in these classes assigns the text fields or the lists, so they stay null unless written from
 * outside the accessors, for example by reflection.
 */
package com.elsanix.myframe.beans.homebean;

import java.util.ArrayList;
import java.util.List;

public class ContactsInformationBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ConnectionBean> connection;
        private String OSSFilePath;
        private List<TravelerBean> traveler;

        public List<ConnectionBean> getConnection() {
            return connection;
        }

        public String getOSSFilePath() {
            return OSSFilePath;
        }

        public List<TravelerBean> getTraveler() {
            return traveler;
        }

        public static class ConnectionBean {
            private String relation;
            private String tel;
            private String trueName;
            private String usercard;
            private String usercardType;
            /**
             * checked is a primitive boolean, so each connection starts unchecked (false), and it
             * is the one field of this entry that has a setter.
             */
            private boolean checked;

            public String getRelation() {
                return relation;
            }

            public String getTel() {
                return tel;
            }

            public String getTrueName() {
                return trueName;
            }

            public String getUsercard() {
                return usercard;
            }

            public String getUsercardType() {
                return usercardType;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }

        public static class TravelerBean {
            private String birthday;
            private String grade;
            private String health;
            private String name;
            private String nation;
            /**
             * passportUrl is declared as ArrayList rather than List, so whatever fills it must
             * supply that concrete type. The getter hands back the same list object, so changes
             * made through it show up in this bean.
             */
            private ArrayList<String> passportUrl;
            private String pclass;
            private String school;
            private String sex;
            private String stature;
            private String tel;
            private String usercard;
            /**
             * As with ConnectionBean.checked, this flag starts false and is the only field of a
             * traveler entry that can be changed through a setter.
             */
            private boolean checked;

            public String getBirthday() {
                return birthday;
            }

            public String getGrade() {
                return grade;
            }

            public String getHealth() {
                return health;
            }

            public String getName() {
                return name;
            }

            public String getNation() {
                return nation;
            }

            public ArrayList<String> getPassportUrl() {
                return passportUrl;
            }

            public String getPclass() {
                return pclass;
            }

            public String getSchool() {
                return school;
            }

            public String getSex() {
                return sex;
            }

            public String getStature() {
                return stature;
            }

            public String getTel() {
                return tel;
            }

            public String getUsercard() {
                return usercard;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
