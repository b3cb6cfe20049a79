package com.zalterix.baseic_ui_frame.camera;

/**
 * The camera wrapper the camera states act on.
 */
public class CameraInterface {

    /**
     * Passed to State.foucs to hear when focusing is done.
     */
    public interface FocusCallback {
    }
}
