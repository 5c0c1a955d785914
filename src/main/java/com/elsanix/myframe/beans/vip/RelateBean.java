/*
 * Holds a top-level list of contacts, each with email, name, tel, relation, usercard and
 * usercardtype strings, all read-only.
 */
package com.elsanix.myframe.beans.vip;

import java.util.List;

public class RelateBean {
    /**
     * data is typed as a list, so when Gson fills this bean, the data key must hold a JSON array
     * or parsing fails.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String linkEmail;
        private String linkName;
        private String linkTel;
        private String relation;
        private String usercard;
        private String usercardtype;

        public String getLinkEmail() {
            return linkEmail;
        }

        public String getLinkName() {
            return linkName;
        }

        public String getLinkTel() {
            return linkTel;
        }

        public String getRelation() {
            return relation;
        }

        public String getUsercard() {
            return usercard;
        }

        public String getUsercardtype() {
            return usercardtype;
        }
    }
}
