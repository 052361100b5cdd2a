package com.lidroid.mutils.camera;

// Stand-in for MUtils' CameraCallBack (not served by any registry): receives the absolute path of
// the image that was picked (and cropped).

public interface CameraCallBack {

    void onCameraCallBack(String path);
}
