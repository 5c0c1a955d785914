package com.elsanix.myframe.utils;

import android.graphics.Bitmap;

import com.elsanix.matilda.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

/**
 * 图片显示配置
 */
public class MyConfig {
    /** Pictures: placeholder default_image, cached in memory and on disk. */
    public static final DisplayImageOptions options = base(R.drawable.default_image).build();
    /** Head pictures and icons: drawn as a circle, placeholder default_user. */
    public static final DisplayImageOptions optionsRound = base(R.drawable.default_user)
            .displayer(new CircleBitmapDisplayer()).build();
    /** Full-size pictures (photo viewer, banners): decoded at their own size. */
    public static final DisplayImageOptions optionsAll = base(R.drawable.default_image)
            .imageScaleType(ImageScaleType.NONE).build();
    /** Pictures scaled exactly to the view. */
    public static final DisplayImageOptions optionsScaleType = base(R.drawable.default_image)
            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();

    private static DisplayImageOptions.Builder base(int placeholder) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholder)
                .showImageForEmptyUri(placeholder)
                .showImageOnFail(placeholder)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565);
    }
}
