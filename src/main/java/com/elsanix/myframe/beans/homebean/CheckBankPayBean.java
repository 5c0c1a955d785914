package com.elsanix.myframe.beans.homebean;

public class CheckBankPayBean {


    /**
     * payStatus : true  是否支付完成 true 完成 false 未完成
     */

    private boolean payStatus;

    /**
     * A bean whose value was never set reports false, meaning payment is not completed.
     */
    public boolean isPayStatus() {
        return payStatus;
    }

    public void setPayStatus(boolean payStatus) {
        this.payStatus = payStatus;
    }
}
