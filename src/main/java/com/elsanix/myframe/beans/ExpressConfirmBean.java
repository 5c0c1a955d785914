/*
 * Carries a single order number, set either through the nested Builder's chained ordernumber
 * method and its builder() method, or changed later through the setter.
 */
package com.elsanix.myframe.beans;

public class ExpressConfirmBean {


    /**
     * ordernumber : 1506473154
     */

    private String ordernumber;


    public ExpressConfirmBean(Builder builder){
            ordernumber=builder.ordernumber;
    }


    public String getOrdernumber() {
        return ordernumber;
    }

    public void setOrdernumber(String ordernumber) {
        this.ordernumber = ordernumber;
    }

    public static class Builder{

        public Builder ordernumber(String ordernumber) {
            this.ordernumber = ordernumber;
            return this;
        }

        private String ordernumber;

        /**
         * Each call returns a new bean from the builder's current value; an order number never set
         * stays null.
         */
        public ExpressConfirmBean builder(){
            return new ExpressConfirmBean(this);
        }
    }
}
