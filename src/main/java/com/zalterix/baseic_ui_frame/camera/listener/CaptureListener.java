/*
 * Callbacks a capture control uses to report photo taps, recording start, short or finished
 * recordings, zoom updates and errors.
 */
package com.zalterix.baseic_ui_frame.camera.listener;

public interface CaptureListener {

    //拍照
    void takePictures();

    void recordShort(long time);

    //长按开始
    void recordStart();

    //录像结束
    void recordEnd(long time);

    //还在录像中更新上滑参数
    void recordZoom(float zoom);

    //录像错误
    void recordError();
}
