/*
 * Holds a user profile under data: contact, identity and account-link fields as strings, plus an
 * interest list of id and name pairs. DataBean and Inter implement Serializable, so a DataBean
 * with its interests can be written through Java serialization; the outer wrapper cannot. Most
 * fields have setters so the profile can be edited in place, but headImage, telAuthorize and
 * usercard can only be read.
 */
package com.elsanix.myframe.beans.vip;

import java.io.Serializable;
import java.util.ArrayList;

public class MyInformationBean {
    /**
     * Null until filled. getData returns this same reference, so edits made through it change this
     * bean.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Serialization covers the whole graph because every field is a String or an ArrayList of
     * Inter, which is itself Serializable; adding a field of a non-serializable type would make
     * writing throw NotSerializableException. No serialVersionUID is declared, so the id is
     * computed from the class, and changing its fields stops older serialized copies from being
     * read back.
     */
    public static class DataBean implements Serializable {
        private String address;
        private String education;
        private String email;
        private String ethnic;
        /**
         * headImage has a getter but no setter, unlike most of the text fields around it.
         */
        private String headImage;
        /**
         * getInterest returns this same list rather than a copy, so adding or removing through it
         * changes the bean directly; the field is null until set.
         */
        private ArrayList<Inter> interest;
        private String nickName;
        private String qqAuthorize;
        private String school;
        private String sex;
        private String signature;
        private String speciality;
        /**
         * telAuthorize, like usercard, has no setter, while the qq, weibo and weixin authorize
         * fields do.
         */
        private String telAuthorize;
        private String trueName;
        private String userTel;
        private String usercard;
        private String weiboAuthorize;
        private String weixinAuthorize;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getEducation() {
            return education;
        }

        public void setEducation(String education) {
            this.education = education;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getEthnic() {
            return ethnic;
        }

        public void setEthnic(String ethnic) {
            this.ethnic = ethnic;
        }

        public String getHeadImage() {
            return headImage;
        }

        public ArrayList<Inter> getInterest() {
            return interest;
        }

        public void setInterest(ArrayList<Inter> interest) {
            this.interest = interest;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getQqAuthorize() {
            return qqAuthorize;
        }

        public void setQqAuthorize(String qqAuthorize) {
            this.qqAuthorize = qqAuthorize;
        }

        public String getSchool() {
            return school;
        }

        public void setSchool(String school) {
            this.school = school;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public String getSpeciality() {
            return speciality;
        }

        public void setSpeciality(String speciality) {
            this.speciality = speciality;
        }

        public String getTelAuthorize() {
            return telAuthorize;
        }

        public String getTrueName() {
            return trueName;
        }

        public void setTrueName(String trueName) {
            this.trueName = trueName;
        }

        public String getUserTel() {
            return userTel;
        }

        public void setUserTel(String userTel) {
            this.userTel = userTel;
        }

        public String getUsercard() {
            return usercard;
        }

        public String getWeiboAuthorize() {
            return weiboAuthorize;
        }

        public void setWeiboAuthorize(String weiboAuthorize) {
            this.weiboAuthorize = weiboAuthorize;
        }

        public String getWeixinAuthorize() {
            return weixinAuthorize;
        }

        public void setWeixinAuthorize(String weixinAuthorize) {
            this.weixinAuthorize = weixinAuthorize;
        }

        /**
         * Each interest is a settable id and name pair. It must stay Serializable, or serializing
         * a DataBean with a non-empty interest list fails.
         */
        public static class Inter implements Serializable {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
