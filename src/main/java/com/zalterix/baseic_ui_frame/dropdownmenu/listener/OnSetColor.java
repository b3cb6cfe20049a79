/*
 * Callback that takes one int color value.
 */
package com.zalterix.baseic_ui_frame.dropdownmenu.listener;

public interface OnSetColor {

    void onSetColor(int color);
}
