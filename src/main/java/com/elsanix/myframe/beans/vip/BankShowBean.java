/*
 * Holds one flag, read through isShowStatus, that decides whether the bank card is shown; it
 * defaults to false.
 */
package com.elsanix.myframe.beans.vip;

/*******************************************
 *
 * 银行卡是否显示控制
 ******************************************/

public class BankShowBean {

    private boolean showStatus;

    public boolean isShowStatus() {
        return showStatus;
    }

    public void setShowStatus(boolean showStatus) {
        this.showStatus = showStatus;
    }
}
