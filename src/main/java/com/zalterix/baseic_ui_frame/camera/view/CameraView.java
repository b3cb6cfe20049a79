/*
 * View-side operations for resetting or confirming state by type, showing pictures, playing or
 * stopping video, and focus handling.
 */
package com.zalterix.baseic_ui_frame.camera.view;

import android.graphics.Bitmap;

public interface CameraView {
    void resetState(int type);

    void confirmState(int type);

    void showPicture(Bitmap bitmap, boolean isVertical);

    void playVideo(Bitmap bitmap, String url);

    void stopVideo();

    boolean handlerFoucs(float x, float y);
}
