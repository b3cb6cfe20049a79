package com.zalterix.baseic_ui_frame.dialog;

/**
 * Represents the base theme of the dialog, either light or dark.
 */
public enum Theme {
    /**
     * Two base themes only: light and dark.
     */
    LIGHT,
    DARK
}
