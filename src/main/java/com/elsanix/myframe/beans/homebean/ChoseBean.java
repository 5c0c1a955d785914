/*
 * Nests a list of system tags inside DataBean, and each SystemTagBean carries an id, a name and an
 * int type, all three settable. The outer class has no fields of its own, so DataBean is reached
 * by its nested name.
 */
package com.elsanix.myframe.beans.homebean;

import java.util.List;

public class ChoseBean {
    public static class DataBean {
        private List<SystemTagBean> systemTag;

        public List<SystemTagBean> getSystemTag() {
            return systemTag;
        }

        public static class SystemTagBean {
            private String tagId;
            private String tagName;
            /**
             * type is a primitive int, so a tag whose type is never set reads 0 rather than null.
             */
            private int type;

            public String getTagId() {
                return tagId;
            }

            public void setTagId(String tagId) {
                this.tagId = tagId;
            }

            public String getTagName() {
                return tagName;
            }

            public void setTagName(String tagName) {
                this.tagName = tagName;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
