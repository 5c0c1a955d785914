/*
 * Carries an order number together with a complaint text, filled through the nested Builder and
 * its builder() method, or changed afterwards through the setters.
 */
package com.elsanix.myframe.beans;

public class ExpressDestroyBean {


    /**
     * complaint :  adfadaf
     * ordernumber : 1506473154
     */

    private String complaint;
    private String ordernumber;

    /**
     * Copies both builder fields as they are; either one is null if its builder method was never
     * called.
     */
    public ExpressDestroyBean(Builder builder) {
        complaint = builder.complaint;
        ordernumber = builder.ordernumber;
    }


    public String getComplaint() {
        return complaint;
    }

    public void setComplaint(String complaint) {
        this.complaint = complaint;
    }

    public String getOrdernumber() {
        return ordernumber;
    }

    public void setOrdernumber(String ordernumber) {
        this.ordernumber = ordernumber;
    }

    /**
     * Each method stores one value and returns the same builder, so calls chain in any order;
     * repeated calls keep the last value.
     */
    public static class Builder {

        private String complaint;
        private String ordernumber;

        public Builder complaint(String complaint) {
            this.complaint = complaint;
            return this;
        }

        public Builder ordernumber(String ordernumber) {
            this.ordernumber = ordernumber;
            return this;
        }

        public ExpressDestroyBean builder() {
            return new ExpressDestroyBean(this);
        }
    }
}
