/*
 * Callback that receives whether a dropdown is now open.
 */
package com.zalterix.baseic_ui_frame.dropdownmenu.listener;

public interface OnStateChangeListener {

    void onChange(boolean isOpen);
}
