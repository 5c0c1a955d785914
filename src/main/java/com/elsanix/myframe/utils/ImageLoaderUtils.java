package com.elsanix.myframe.utils;

import android.content.Context;
import android.widget.ImageView;

import com.elsanix.matilda.R;
import com.elsanix.myframe.MyApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 图片加载工具 (Universal Image Loader).
 */
public class ImageLoaderUtils {

    public static void initImageLoader(Context context) {
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .defaultDisplayImageOptions(MyConfig.options)
                .build();
        ImageLoader.getInstance().init(config);
    }

    /** Shows a server image; a path without a scheme is taken relative to service_host_image. */
    public static void loadImageServie(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(serverUrl(url), imageView, MyConfig.options);
    }

    /** As loadImageServie, drawn as a circle. */
    public static void loadImageServieRound(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(serverUrl(url), imageView, MyConfig.optionsRound);
    }

    /** The express company's logo, drawn as a circle. */
    public static void loadExpressServieRound(String url, ImageView imageView) {
        loadImageServieRound(url, imageView);
    }

    private static String serverUrl(String url) {
        if (url == null || url.isEmpty() || url.contains("://")) {
            return url;
        }
        return MyApplication.getInstance().getString(R.string.service_host_image) + url;
    }
}
