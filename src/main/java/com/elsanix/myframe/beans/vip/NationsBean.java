/*
 * Pairs a keyId with a nation name, both mutable.
 */
package com.elsanix.myframe.beans.vip;

public class NationsBean {
    private String keyId;
    private String nation;

    /**
     * The no-argument constructor leaves both fields null; the two-argument one sets both at once.
     */
    public NationsBean() {
    }

    public NationsBean(String keyId, String nation) {
        this.keyId = keyId;
        this.nation = nation;
    }

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }
}
