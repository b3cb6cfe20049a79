/*
 * Operations a camera state object implements: starting and stopping the preview on a
 * SurfaceHolder, focusing with a callback, switching, restarting, capturing, recording to a
 * Surface, confirming or cancelling a result, zoom and flash. Preview and recording calls each
 * take a screenProp value along with their surface.
 */
package com.zalterix.baseic_ui_frame.camera.state;

import android.view.Surface;
import android.view.SurfaceHolder;

import com.zalterix.baseic_ui_frame.camera.CameraInterface;

public interface State {

    void start(SurfaceHolder holder, float screenProp);

    //停止相机
    void stop();

    //聚焦
    void foucs(float x, float y, CameraInterface.FocusCallback callback);

    void swtich(SurfaceHolder holder, float screenProp);

    void restart();

    //点击
    void capture();

    void record(Surface surface, float screenProp);

    void stopRecord(boolean isShort, long time);

    //确定相片
    void confirm();

    //取消相片
    void cancle(SurfaceHolder holder, float screenProp);

    void zoom(float zoom, int type);

    void flash(String mode);

}
