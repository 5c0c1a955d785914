package com.elsanix.myframe.beans.homebean;

public class IsBankPayBean {


    /**
     * unionPay : true  是否有银联支付 true 有 false 关
     */

    private boolean unionPay;

    /**
     * A bean whose value was never set reports false, meaning there is no UnionPay option.
     */
    public boolean isUnionPay() {
        return unionPay;
    }

    public void setUnionPay(boolean unionPay) {
        this.unionPay = unionPay;
    }
}
