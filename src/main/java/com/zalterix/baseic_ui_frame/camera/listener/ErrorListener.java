/*
 * Callbacks for a general error and a separate audio permission error.
 */
package com.zalterix.baseic_ui_frame.camera.listener;

public interface ErrorListener {
    void onError();

    void AudioPermissionError();
}
