/*
 * Holds one order-form entry for a person: identity, contact, school, health, insurance and
 * passport details, a list of linked contacts and a list of selected path strings. A caller fills
 * the nested Builder through its chained methods, then calls build(), which hands the builder to
 * the constructor; that constructor copies every builder field into the bean. After that the bean
 * stays mutable through its setters. The class and its ContactsBean implement Serializable, so a
 * filled form can be passed along as one object as long as the list contents serialize too.
 */
package com.elsanix.myframe.beans.homebean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Fields stay null, or 0 for classOther, unless the builder or a setter fills them; no getter here
 * checks for null, so readers must.
 */
public class OrderWriterBean implements Serializable{

    private String userName;
    private String userTel;
    private String userCard;
    private String userSex;
    private String hight;
    private String nation;
    private String health;
    private String school;
    private String insurance;
    private String birthday;
    private String pclass;
    private String userCardType;//证件类型  A-身份证、B-护照、C-军官证
    private String userCardTypeName;//证件名称
    private String grade;
    /**
     * Holds whatever list the builder or setter received, not a copy, so edits made to that list
     * elsewhere show up here.
     */
    private List<ContactsBean> linkMan;
    /**
     * Declared as ArrayList rather than List, so the setter and the builder accept only that
     * class, which is itself serializable.
     */
    private ArrayList<String> selectPath;

    private String passport;
    private String passportDate;
    private String userNameSpell;
    private String costumeSize;
    private String passportUrl;//保留字段：护照扫描件路径

    /**
     * Returns the plain int, so a bean built without calling the builder's classOther reads 0.
     */
    public int getClassOther() {
        return classOther;
    }

    public void setClassOther(int classOther) {
        this.classOther = classOther;
    }

    /**
     * Declared after its accessors, which Java allows; it defaults to 0 when the builder's
     * classOther is never called.
     */
    private int classOther;//保留字段值：1代表订购人是班外，0代表订购人是班内



    /**
     * Called by Builder.build(); being public, it can also take a Builder directly. Each of the 22
     * builder fields is copied one-for-one, so a field never set on the builder arrives as null,
     * or 0 for classOther.
     */
    public OrderWriterBean(Builder builder){
        userName=builder.userName;
        userTel=builder.userTel;
        userCard=builder.userCard;
        userSex=builder.userSex;
        hight=builder.hight;
        nation=builder.nation;
        school=builder.school;
        health=builder.health;
        insurance=builder.insurance;
        birthday=builder.birthday;
        userCardType=builder.userCardType;
        userCardTypeName=builder.userCardTypeName;
        grade=builder.grade;
        pclass=builder.pclass;
        // The list references are taken as they are, so the builder and the bean share the same
        // linkMan and selectPath objects; mutating either list through one holder changes what the
        // other sees.
        linkMan=builder.linkMan;
        selectPath=builder.selectPath;
        passport=builder.passport;
        passportDate=builder.passportDate;
        userNameSpell=builder.userNameSpell;
        costumeSize=builder.costumeSize;
        passportUrl=builder.passportUrl;
        classOther=builder.classOther;

    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getPassportUrl() {
        return passportUrl;
    }

    public void setPassportUrl(String passportUrl) {
        this.passportUrl = passportUrl;
    }

    public String getCostumeSize() {
        return costumeSize;
    }

    public void setCostumeSize(String costumeSize) {
        this.costumeSize = costumeSize;
    }

    /**
     * Returns the stored list itself; callers that add or remove paths change this bean's state
     * directly.
     */
    public ArrayList<String> getSelectPath() {
        return selectPath;
    }

    /**
     * Replaces the reference only; the previous list, which a builder may still hold, is left
     * untouched.
     */
    public void setSelectPath(ArrayList<String> selectPath) {
        this.selectPath = selectPath;
    }

    public String getInsurance() {
        return insurance;
    }

    public void setInsurance(String insurance) {
        this.insurance = insurance;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserTel() {
        return userTel;
    }

    public void setUserTel(String userTel) {
        this.userTel = userTel;
    }

    public String getUserCard() {
        return userCard;
    }

    public void setUserCard(String userCard) {
        this.userCard = userCard;
    }

    public String getUserSex() {
        return userSex;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    public String getHight() {
        return hight;
    }

    public void setHight(String hight) {
        this.hight = hight;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getHealth() {
        return health;
    }

    public void setHealth(String health) {
        this.health = health;
    }

    /**
     * Same sharing as getSelectPath: the returned list is the bean's own, and it is null if
     * neither builder nor setter set one.
     */
    public List<ContactsBean> getLinkMan() {
        return linkMan;
    }

    public void setLinkMan(List<ContactsBean> linkMan) {
        this.linkMan = linkMan;
    }

    public String getUserCardType() {
        return userCardType;
    }

    public void setUserCardType(String userCardType) {
        this.userCardType = userCardType;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getPclass() {
        return pclass;
    }

    public void setPclass(String pclass) {
        this.pclass = pclass;
    }

    public String getUserCardTypeName() {
        return userCardTypeName;
    }

    public void setUserCardTypeName(String userCardTypeName) {
        this.userCardTypeName = userCardTypeName;
    }

    public String getPassport() {
        return passport;
    }

    public void setPassport(String passport) {
        this.passport = passport;
    }

    public String getPassportDate() {
        return passportDate;
    }

    public void setPassportDate(String passportDate) {
        this.passportDate = passportDate;
    }

    public String getUserNameSpell() {
        return userNameSpell;
    }

    public void setUserNameSpell(String userNameSpell) {
        this.userNameSpell = userNameSpell;
    }

    /**
     * One linked contact of the order: name, phone, email, relation, and a card number with its
     * type code and optional type name. It has no no-argument constructor, so it can only be made
     * through one of the two constructors below.
     */
    public static class ContactsBean implements Serializable{

        private String linkName;
        private String linkTel;
        private String linkEmail;
        private String relation;
        private String usercard;
        private String usercardtype;

        private String usercardtypeName;


        /**
         * Six-argument form: leaves usercardtypeName null, so callers reading getUsercardtypeName
         * must allow for that. The third parameter, inkEmail, is stored as linkEmail.
         */
        public ContactsBean(String linkName,String linkTel,String inkEmail,String relation,String usercard,String usercardtype){
            this.linkName=linkName;
            this.linkTel=linkTel;
            this.linkEmail=inkEmail;
            this.relation=relation;
            this.usercard=usercard;
            this.usercardtype=usercardtype;

        }

        /**
         * Seven-argument form: same as the six-argument one plus usercardtypeName. Argument order
         * matters, since every parameter is a String and a swapped pair still compiles.
         */
        public ContactsBean(String linkName,String linkTel,String inkEmail,String relation,String usercard,String usercardtype,String usercardtypeName){
            this.linkName=linkName;
            this.linkTel=linkTel;
            this.linkEmail=inkEmail;
            this.relation=relation;
            this.usercard=usercard;
            this.usercardtype=usercardtype;
            this.usercardtypeName=usercardtypeName;

        }

        public String getLinkName() {
            return linkName;
        }

        public void setLinkName(String linkName) {
            this.linkName = linkName;
        }

        public String getLinkTel() {
            return linkTel;
        }

        public void setLinkTel(String linkTel) {
            this.linkTel = linkTel;
        }

        public String getLinkEmail() {
            return linkEmail;
        }

        public void setLinkEmail(String linkEmail) {
            this.linkEmail = linkEmail;
        }

        public String getRelation() {
            return relation;
        }

        public void setRelation(String relation) {
            this.relation = relation;
        }

        public String getUsercard() {
            return usercard;
        }

        public void setUsercard(String usercard) {
            this.usercard = usercard;
        }

        public String getUsercardtype() {
            return usercardtype;
        }

        public void setUsercardtype(String usercardtype) {
            this.usercardtype = usercardtype;
        }

        /**
         * Filled only by the seven-argument constructor or the setter below; otherwise null.
         */
        public String getUsercardtypeName() {
            return usercardtypeName;
        }

        public void setUsercardtypeName(String usercardtypeName) {
            this.usercardtypeName = usercardtypeName;
        }
    }



    /**
     * Collects values through chained methods that each store one field and return this same
     * builder, so calls read as new Builder().userName(a).userTel(b).build(). A method may be
     * called more than once and the last value wins. Nothing is checked or required, so build()
     * succeeds even with no calls at all.
     */
    public static class Builder{


        public Builder grade(String grade) {
            this.grade = grade;
            return this;
        }

        public Builder userName(String userName) {
            this.userName = userName;
            return this;
        }

        public Builder userTel(String userTel) {
            this.userTel = userTel;
            return this;
        }

        public Builder userCard(String userCard){
            this.userCard=userCard;
            return this;
        }

        public Builder userSex(String userSex){
            this.userSex=userSex;
            return this;
        }

        public Builder hight(String hight){
            this.hight=hight;
            return this;
        }

        public Builder nation(String nation){
            this.nation=nation;
            return this;
        }

        public Builder health(String health){
            this.health=health;
            return this;
        }

        public Builder school(String school){
            this.school=school;
            return this;
        }
        public Builder insurance(String insurance){
            this.insurance=insurance;
            return this;
        }
        public Builder birthday(String birthday){
            this.birthday=birthday;
            return this;
        }
        public Builder userCardType(String userCardType){
            this.userCardType=userCardType;
            return this;
        }
        public Builder userCardTypeName(String userCardTypeName){
            this.userCardTypeName=userCardTypeName;
            return this;
        }
        public Builder pclass(String pclass){
            this.pclass=pclass;
            return this;
        }
        /**
         * Keeps the reference given rather than a copy; every bean built from this builder
         * afterwards shares that list object.
         */
        public Builder linkMan(List<ContactsBean> linkMan){
            this.linkMan=linkMan;
            return this;
        }
        public Builder selectPath(ArrayList<String> selectPath){
            this.selectPath=selectPath;
            return this;
        }

        public Builder passport(String passport) {
            this.passport = passport;
            return this;
        }

        public Builder passportDate(String passportDate) {
            this.passportDate = passportDate;
            return this;
        }

        public Builder userNameSpell(String userNameSpell) {
            this.userNameSpell = userNameSpell;
            return this;
        }
        public Builder costumeSize(String costumeSize) {
            this.costumeSize = costumeSize;
            return this;
        }
        public Builder passportUrl(String passportUrl) {
            this.passportUrl = passportUrl;
            return this;
        }
        /**
         * Takes an int, unlike the other String-valued methods; leaving it out gives 0.
         */
        public Builder classOther(int classOther) {
            this.classOther = classOther;
            return this;
        }



        /**
         * These fields sit below the methods but are the same set the OrderWriterBean constructor
         * reads, so adding a field to the bean needs a field here, a chained method above, and a
         * copy line in that constructor.
         */
        private String userName;
        private String userTel;
        private String userCard;
        private String userSex;
        private String hight;
        private String nation;
        private String health;
        private String school;
        private String insurance;
        private String birthday;
        private String pclass;
        private String userCardType;
        private String userCardTypeName;
        private String grade;
        private List<ContactsBean> linkMan;
        private ArrayList<String> selectPath;

        private String passport;//护照编号
        private String passportDate;//护照有效期
        private String userNameSpell;//护照姓名拼音
        private String costumeSize;//服装尺码
        private String passportUrl;//保留字段：护照扫描件路径

        private int classOther;//保留字段值：1代表订购人是班外，0代表订购人是班内


        /**
         * Each call makes a new OrderWriterBean from the builder's current values; calling it
         * twice gives two beans that share the same list objects.
         */
        public OrderWriterBean build(){
            return  new OrderWriterBean(this);
        }
    }



}
