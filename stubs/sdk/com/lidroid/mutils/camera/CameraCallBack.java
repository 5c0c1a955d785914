// Stand-in for the MUtils library (private, not served by any registry): receives the file path of a picked or shot image.
package com.lidroid.mutils.camera;

public interface CameraCallBack {
    void onCameraCallBack(String path);
}
