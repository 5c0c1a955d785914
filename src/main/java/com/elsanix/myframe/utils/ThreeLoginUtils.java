/*
 * Wraps the UMeng share SDK as a lazily created singleton. init and createShareAPI both return or
 * warm up UMShareAPI.get for the given context, and share sends a web link to one platform.
 */
package com.elsanix.myframe.utils;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * 三方登陆与分享 (UMeng share SDK).
 */
public class ThreeLoginUtils {
    private static ThreeLoginUtils instance;

    /**
     * The instance is created on first call, and the method is synchronized so concurrent first
     * calls cannot build two.
     */
    public static synchronized ThreeLoginUtils getInstance() {
        if (instance == null) {
            instance = new ThreeLoginUtils();
        }
        return instance;
    }

    public void init(Context context) {
        UMShareAPI.get(context);
    }

    public UMShareAPI createShareAPI(Activity activity) {
        return UMShareAPI.get(activity);
    }

    /** Shares the web page url with a title and a description; the listener gets the result. */
    public void share(Context context, SHARE_MEDIA platform, String title, String text, String url,
                      UMShareListener listener) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(text);
        // The context must be an Activity, because it is cast for ShareAction. The result goes
        // only to the listener.
        new ShareAction((Activity) context).setPlatform(platform).withMedia(web).setCallback(listener).share();
    }
}
