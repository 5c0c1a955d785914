/*
 * Puts an uncaught-exception handler in front of the one already installed. info() installs it. On
 * each crash the handler logs the stack trace and appends it, with time and thread name, to
 * error.log under MyApplication's path. It then passes the crash on to the earlier handler.
 */
package com.elsanix.myframe.utils;

import com.elsanix.myframe.MyApplication;
import com.lidroid.mutils.utils.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 崩溃信息: an uncaught exception is appended to error.log in the app folder, then handled as before.
 */
public class ErrorUtils implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler previous;

    private ErrorUtils(Thread.UncaughtExceptionHandler previous) {
        this.previous = previous;
    }

    public static void info() {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // The instanceof check keeps repeated info() calls from wrapping the handler around
        // itself.
        if (!(current instanceof ErrorUtils)) {
            Thread.setDefaultUncaughtExceptionHandler(new ErrorUtils(current));
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        Log.e("ErrorUtils", android.util.Log.getStackTraceString(e));
        try {
            PrintWriter writer = new PrintWriter(new FileWriter(new File(MyApplication.getInstance().getPath(), "error.log"), true));
            writer.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + " " + thread.getName());
            e.printStackTrace(writer);
            writer.close();
        } catch (Exception ignored) {
        }
        if (previous != null) {
            previous.uncaughtException(thread, e);
        }
    }
}
