// Stand-in for UMeng share SDK's UMShareAPI (third-party sign-in). No WeChat/QQ/Weibo app is installed
// here: a sign-in reports that the platform is not installed, unless a test gave an account for that
// platform with setAccount(...); then it completes with that account's data. Results come on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final int ACTION_AUTHORIZE = 0;
    private static final int ACTION_GET_PROFILE = 2;
    private static final Map<SHARE_MEDIA, Map<String, String>> accounts = new HashMap<>();
    private static UMShareAPI instance;

    public static UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** Test hook: the account the platform's app signs in with (e.g. uid, name, iconurl, gender, access_token); null removes it. */
    public static void setAccount(SHARE_MEDIA platform, Map<String, String> data) {
        if (data == null) {
            accounts.remove(platform);
        } else {
            accounts.put(platform, data);
        }
    }

    static Map<String, String> account(SHARE_MEDIA platform) {
        return accounts.get(platform);
    }

    static Throwable notInstalled(SHARE_MEDIA platform) {
        return new Throwable("没有安装" + platform + "客户端 (" + platform + " is not installed)");
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        auth(platform, ACTION_GET_PROFILE, listener);
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        auth(platform, ACTION_AUTHORIZE, listener);
    }

    private void auth(final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
        listener.onStart(platform);
        final Map<String, String> data = account(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (data == null) {
                    listener.onError(platform, action, notInstalled(platform));
                } else {
                    listener.onComplete(platform, action, new HashMap<>(data));
                }
            }
        });
    }

    // No platform app ever answers through an activity result here.
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
