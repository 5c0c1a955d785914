// Stand-in for ChinaUMS UnifyPay's UnifyPayPlugin (billing). No payment app or bank is reached here: every
// payment answers unpaid, unless a test called succeedNextPayment() first: then, as ChinaUMS does, the pay
// data's notifyUrl gets the payment notice (its fields, status=TRADE_SUCCESS) first. The result comes on the main thread.
package com.chinaums.pppay.unify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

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

    /**
     * payChannel is ignored here, while the real plugin hands the request to that channel's
     * payment app. The test flag alone decides the result, and it is read and cleared before the
     * worker starts, so of two requests sent in a row only the first can be paid.
     */
    public void sendPayRequest(final UnifyPayRequest request) {
        final boolean paid = nextPaymentSucceeds;
        nextPaymentSucceeds = false;
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Even with the flag set, a notice that fails to parse, to post or to get a 200
                // answer still gives the unpaid result "1000".
                final boolean done = paid && notice(request.payData);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener == null) {
                            return;
                        }
                        if (done) {
                            listener.onResult("0000", "支付成功");
                        } else {
                            listener.onResult("1000", "支付未完成：用户取消了支付");
                        }
                    }
                });
            }
        }).start();
    }

    private static boolean notice(String payData) {
        try {
            JSONObject data = new JSONObject(payData);
            StringBuilder form = new StringBuilder("status=TRADE_SUCCESS");
            for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
                String key = keys.next();
                form.append('&').append(key).append('=').append(URLEncoder.encode(data.getString(key), "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(data.getString("notifyUrl")).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            return c.getResponseCode() == 200;
        } catch (Exception e) {
            return false;
        }
    }
}
