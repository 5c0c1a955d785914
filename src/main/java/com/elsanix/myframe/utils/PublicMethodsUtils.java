package com.elsanix.myframe.utils;

import android.content.Context;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.elsanix.matilda.R;

/**
 * 公共方法
 */
public class PublicMethodsUtils {
    // Placeholder keys of the local backend stand-in; no real account.
    private static final String OSS_KEY_ID = "local-oss-key";
    private static final String OSS_KEY_SECRET = "local-oss-secret";

    /**
     * OSS client for uploads. The endpoint is the backend host (service_host_address); as that host
     * is an IP, objects go to <host>/<bucket>/<key>.
     */
    public static OSS initOss(Context context) {
        String endpoint = context.getResources().getString(R.string.service_host_address);
        return new OSSClient(context.getApplicationContext(), endpoint,
                new OSSPlainTextAKSKCredentialProvider(OSS_KEY_ID, OSS_KEY_SECRET));
    }
}
