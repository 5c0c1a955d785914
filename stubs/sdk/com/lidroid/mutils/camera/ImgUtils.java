// Stand-in for the MUtils library (private, not served by any registry): opens the photo album and hands the picked image's file to CameraCallBack.
package com.lidroid.mutils.camera;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImgUtils {
    public static final int PHOTO_ALBUM = 0x1A1B;
    private final Activity activity;
    private CameraCallBack cameraCallBack;

    public ImgUtils(Activity activity) {
        this.activity = activity;
    }

    public void setCameraCallBack(CameraCallBack cameraCallBack) {
        this.cameraCallBack = cameraCallBack;
    }

    public CameraCallBack getCameraCallBack() {
        return cameraCallBack;
    }

    public void openPhotoAlbum() {
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PHOTO_ALBUM);
    }

    /** For the album's result: copies the picked image to a cache file and passes its path on. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PHOTO_ALBUM || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        File file = new File(activity.getCacheDir(), "album_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = activity.getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            return;
        }
        if (cameraCallBack != null) {
            cameraCallBack.onCameraCallBack(file.getPath());
        }
    }
}
