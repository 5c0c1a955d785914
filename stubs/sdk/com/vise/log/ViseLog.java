// Stand-in for the ViseLog library (not served by any registry): configurable logging through planted trees (LogcatTree → android.util.Log).
package com.vise.log;

import android.util.Log;

import com.vise.log.inner.LogcatTree;

import java.util.ArrayList;
import java.util.List;

public class ViseLog {
    private static final LogConfig LOG_CONFIG = new LogConfig();
    private static final List<LogcatTree> TREES = new ArrayList<LogcatTree>();

    public static LogConfig getLogConfig() {
        return LOG_CONFIG;
    }

    public static void plant(LogcatTree tree) {
        TREES.add(tree);
    }

    public static void e(String msg) {
        if (!LOG_CONFIG.allowLog) return;
        String text = LOG_CONFIG.showBorders ? "╔════\n║ " + msg + "\n╚════" : String.valueOf(msg);
        for (LogcatTree tree : TREES) {
            tree.log(Log.ERROR, "ViseLog", text);
        }
    }

    public static class LogConfig {
        private boolean allowLog;
        private boolean showBorders;

        public LogConfig configAllowLog(boolean allowLog) {
            this.allowLog = allowLog;
            return this;
        }

        public LogConfig configShowBorders(boolean showBorders) {
            this.showBorders = showBorders;
            return this;
        }
    }
}
