package com.zalterix.baseic_ui_frame.dialog;

/**
 * An enum that contains different type of dialog actions
 */
public enum DialogAction {
    /**
     * Handed to SingleButtonCallback to say which button was pressed.
     */
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
