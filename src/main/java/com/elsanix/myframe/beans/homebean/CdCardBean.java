/*
 * Holds a person's details in the fields userName, userTel, userCard, age, hight, health, nation
 * and school. All are strings with only getters, so a numeric value such as age arrives as text
 * and must be parsed before any arithmetic.
 */
package com.elsanix.myframe.beans.homebean;

public class CdCardBean {
    private String age;
    private String health;
    private String hight;
    private String nation;
    private String school;
    private String userCard;
    private String userName;
    private String userTel;

    public String getAge() {
        return age;
    }

    public String getHealth() {
        return health;
    }

    public String getHight() {
        return hight;
    }

    public String getNation() {
        return nation;
    }

    public String getSchool() {
        return school;
    }

    public String getUserCard() {
        return userCard;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserTel() {
        return userTel;
    }
}
