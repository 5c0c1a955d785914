/*
 * Saves a Bitmap as a JPEG at quality 80 into a richtext folder under the application's path and
 * returns the new file's absolute path.
 */
package com.elsanix.myframe.views.xrichtext;

import android.graphics.Bitmap;

import com.elsanix.myframe.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图文编辑用的图片文件
 */
public class SDCardUtil {

    /**
     * 把图片存为应用目录 richtext/ 下的新 jpg 文件，返回文件路径
     */
    public static String saveToSdCard(Bitmap bitmap) throws IOException {
        File dir = new File(MyApplication.getInstance().getPath(), "richtext");
        // If the folder cannot be made, createTempFile below throws IOException to the caller.
        dir.mkdirs();
        // createTempFile picks a new unique name, so saves never overwrite each other.
        File file = File.createTempFile("img", ".jpg", dir);
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } finally {
            // The stream is closed even when compress throws.
            out.close();
        }
        return file.getAbsolutePath();
    }
}
