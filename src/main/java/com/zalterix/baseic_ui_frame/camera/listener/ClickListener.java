/*
 * Single no-argument callback for reporting a click.
 */
package com.zalterix.baseic_ui_frame.camera.listener;

public interface ClickListener {
    void onClick();
}
