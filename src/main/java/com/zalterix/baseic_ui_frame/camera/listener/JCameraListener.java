/*
 * Delivers capture results: photo bitmaps, or a recorded video's url plus first-frame bitmap.
 */
package com.zalterix.baseic_ui_frame.camera.listener;

import android.graphics.Bitmap;

public interface JCameraListener {

    //拍照
    void captureSuccess(Bitmap bitmap);

    void captureSuccessCrop(Bitmap sourceBitmap);

    //录像
    void recordSuccess(String url, Bitmap firstFrame);

}
