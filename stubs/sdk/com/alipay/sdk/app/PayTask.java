// Stand-in for Alipay SDK's PayTask (billing; the served SDK waits for the Alipay app). Every payment answers
// unpaid (6001, cancelled), unless a test called succeedNextPayment() first (then 9000).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static volatile boolean nextPaymentSucceeds;

    public PayTask(Activity activity) {
    }

    /** Test hook: the next payment is paid. */
    public static void succeedNextPayment() {
        nextPaymentSucceeds = true;
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        boolean paid = nextPaymentSucceeds;
        nextPaymentSucceeds = false;
        if (paid) {
            return "resultStatus={9000};result={" + orderInfo + "};memo={支付成功}";
        }
        return "resultStatus={6001};result={};memo={用户中途取消，支付未完成}";
    }
}
