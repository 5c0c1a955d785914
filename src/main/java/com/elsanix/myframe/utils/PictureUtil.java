package com.elsanix.myframe.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.elsanix.myframe.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩
 */
public class PictureUtil {
    private static final int MAX_SIDE = 1280;

    /**
     * Writes the image at path, scaled down to at most 1280 px on its longer side, as a JPEG
     * (quality 80) into the cache folder and returns the new file's path.
     */
    public static String bitmapToPath(String path) throws IOException {
        return compress(path, MAX_SIDE, MAX_SIDE);
    }

    /** The same, scaled down to fit width x height. */
    public String getTemporaryPath(String path, int width, int height) throws IOException {
        return compress(path, width, height);
    }

    private static String compress(String path, int width, int height) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / sample > width || options.outHeight / sample > height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("not an image: " + path);
        }
        File file = new File(MyApplication.getInstance().getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } finally {
            out.close();
        }
        return file.getAbsolutePath();
    }
}
