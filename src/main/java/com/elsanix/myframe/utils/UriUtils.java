package com.elsanix.myframe.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.util.Log;

import com.lidroid.mutils.camera.ImgUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 拍照: opens the camera; its picture, and the album's pick through ImgUtils, reach the
 * CameraCallBack of the ImgUtils passed to onActivityResult as a file path.
 */
public class UriUtils {
    private static final int CAMERA = 0x1A1C;

    public static void openCamera(Activity activity) {
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data, Activity activity, ImgUtils imgUtils) {
        if (requestCode != CAMERA) {
            imgUtils.onActivityResult(requestCode, resultCode, data);
            return;
        }
        if (resultCode != Activity.RESULT_OK || data == null || data.getExtras() == null
                || !(data.getExtras().get("data") instanceof Bitmap) || imgUtils.getCameraCallBack() == null) {
            return;
        }
        // Without an output file the camera returns its picture as the "data" extra.
        File file = new File(activity.getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            file.delete();
            Log.e("UriUtils", "Failed to save camera picture", e);
            return;
        }
        imgUtils.getCameraCallBack().onCameraCallBack(file.getPath());
    }
}
