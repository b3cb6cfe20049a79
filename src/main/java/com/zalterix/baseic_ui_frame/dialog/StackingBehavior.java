package com.zalterix.baseic_ui_frame.dialog;

/**
 * Represents how a dialog's buttons should be stacked
 */
public enum StackingBehavior {
    /**
     * Button stacking modes for a dialog.
     */
    ALWAYS,
    ADAPTIVE,
    NEVER
}
