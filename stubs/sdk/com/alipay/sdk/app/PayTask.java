// Stand-in for Alipay SDK's PayTask (billing; the served SDK waits for the Alipay app). Every payment answers
// unpaid (6001, cancelled), unless a test called succeedNextPayment() first: then, as Alipay does, the order
// string's notify_url gets the payment notice (its fields and trade_status=TRADE_SUCCESS) and the answer is 9000.
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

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
        if (paid && notice(orderInfo)) {
            return "resultStatus={9000};result={" + orderInfo + "};memo={支付成功}";
        }
        return "resultStatus={6001};result={};memo={用户中途取消，支付未完成}";
    }

    private static boolean notice(String orderInfo) {
        try {
            String notifyUrl = null;
            for (String pair : orderInfo.split("&")) {
                if (pair.startsWith("notify_url=")) {
                    notifyUrl = URLDecoder.decode(pair.substring(11), "UTF-8");
                }
            }
            HttpURLConnection c = (HttpURLConnection) new URL(notifyUrl).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write((orderInfo + "&trade_status=TRADE_SUCCESS").getBytes(StandardCharsets.UTF_8));
            }
            return c.getResponseCode() == 200;
        } catch (Exception e) {
            return false;
        }
    }
}
