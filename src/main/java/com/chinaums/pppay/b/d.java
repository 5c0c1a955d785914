/*
 * Waits a fixed delay for a callback and reports the outcome to a Handler. It sends message 9010
 * or 9011 when the callback fires, and 9012 when the delay passes first. Calling a() registers the
 * callback object f and starts a one-shot Timer. Flag e is shared between the callback and the
 * timer thread and records whether the callback arrived.
 */
package com.chinaums.pppay.b;

import android.content.Context;
import android.os.Handler;

import com.chinaums.pppay.util.Common;

import java.util.Timer;
import java.util.TimerTask;

public final class d {
    private Context a;
    /**
     * Delay in milliseconds passed to Timer.schedule; it is set only through the public
     * constructor chain.
     */
    private long d_3;
    Timer c;
    Handler b;
    /**
     * Set true by the callback, and cleared by a() before each wait.
     */
    boolean e = false;

    private d(Context context) {
        this.a = context;
    }

    private d(Context context, long delay) {
        this(context);
        this.d_3 = delay;
    }

    public d(Context context, Handler handler, long delay) {
        this(context, delay);
        this.b = handler;
    }

    private com.chinaums.pppay.app.f f = new com.chinaums.pppay.app.f(new com.chinaums.pppay.app.d.a() {
        @Override
        public final synchronized void a() {
            d.this.e = true;
            if (d.this.b != null) {
                // Sends 9010 only when both values returned by com.chinaums.pppay.app.d.d() and
                // e() are non-empty; otherwise it sends 9011.
                if (!Common.isNullOrEmpty(com.chinaums.pppay.app.d.d())
                        && !Common.isNullOrEmpty(com.chinaums.pppay.app.d.e())) {
                    d.this.b.sendEmptyMessage(9010);
                } else {
                    d.this.b.sendEmptyMessage(9011);
                }
            }
        }
    });

    public final void a() {
        com.chinaums.pppay.app.d.a().a(this.f);
        long delay = this.d_3;
        e = false;
        // A second call while a timer is pending re-registers f and clears e, but it neither
        // restarts nor extends the delay.
        if (this.c == null) {
            this.c = new Timer();
            // After the delay, reports a timeout unless a response arrived, then unregisters and stops the timer
            this.c.schedule(new TimerTask() {

                @Override
                public final void run() {
                    if (!d.this.e) {
                        if (d.this.b != null) {
                            d.this.b.sendEmptyMessage(9012);
                        }
                        d.this.e = false;
                    }
                    if (d.this.c != null) {
                        com.chinaums.pppay.app.d.a().b();
                        d.this.c.cancel();
                        d.this.c = null;
                    }
                }

            }, delay);
        }
    }
}
