package com.elsanix.matilda;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.elsanix.matilda.server.Backend;
import java.util.concurrent.Callable;

/** Shared by the tests: the backend stand-in, and waiting for answers that come back on the main looper. */
public final class AppFixture {
    private AppFixture() {}

    public static Backend backend() {
        return Backend.start();
    }

    /** Runs the main looper until the condition holds (requests run on other threads). */
    public static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out");
    }
}
