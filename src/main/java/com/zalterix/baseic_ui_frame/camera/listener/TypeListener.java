/*
 * Callbacks for the user's confirm or cancel choice.
 */
package com.zalterix.baseic_ui_frame.camera.listener;

public interface TypeListener {
    //确认
    void confirm();

    //取消
    void cancel();
}
