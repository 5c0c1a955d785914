// Stand-in for ChinaUMS UnifyPay's UnifyPayPlugin (billing). No payment app or bank is reached here: every
// payment answers unpaid, unless a test called succeedNextPayment() first. The result comes on the main thread.
package com.chinaums.pppay.unify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UnifyPayPlugin {
    private static UnifyPayPlugin instance;
    private static boolean nextPaymentSucceeds;

    private UnifyPayListener listener;

    public static UnifyPayPlugin getInstance(Context context) {
        if (instance == null) {
            instance = new UnifyPayPlugin();
        }
        return instance;
    }

    /** Test hook: the next payment request is paid. */
    public static void succeedNextPayment() {
        nextPaymentSucceeds = true;
    }

    public void setListener(UnifyPayListener listener) {
        this.listener = listener;
    }

    public void sendPayRequest(UnifyPayRequest request) {
        final boolean paid = nextPaymentSucceeds;
        nextPaymentSucceeds = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (paid) {
                    listener.onResult("0000", "支付成功");
                } else {
                    listener.onResult("1000", "支付未完成：用户取消了支付");
                }
            }
        });
    }
}
