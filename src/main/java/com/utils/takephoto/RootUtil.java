package com.utils.takephoto;

import android.hardware.Camera;

/**
 * 相机检测
 */
class RootUtil {

    /** Opens and releases the camera: false when it is missing or held by another app. */
    static boolean cameraIsCanUse() {
        try {
            Camera camera = Camera.open();
            if (camera == null) {
                return false;
            }
            camera.release();
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
