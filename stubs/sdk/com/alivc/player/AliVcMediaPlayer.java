// Stand-in for the AliVc player SDK's AliVcMediaPlayer: only the player init the app calls (no native player here).
package com.alivc.player;

import android.content.Context;

public class AliVcMediaPlayer {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static boolean isInitialized() {
        return context != null;
    }
}
