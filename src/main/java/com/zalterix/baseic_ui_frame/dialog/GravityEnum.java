/*
 * Each constant carries one Gravity flag that MaterialDialog hands to TextView.setGravity. CENTER
 * uses CENTER_HORIZONTAL, so only horizontal placement is named.
 */
package com.zalterix.baseic_ui_frame.dialog;

import android.view.Gravity;

/**
 * Horizontal alignment of a dialog's content text.
 */
public enum GravityEnum {
    START(Gravity.START),
    CENTER(Gravity.CENTER_HORIZONTAL),
    END(Gravity.END);

    private final int gravity;

    GravityEnum(int gravity) {
        this.gravity = gravity;
    }

    /**
     * The matching {@link Gravity} value.
     */
    public int getGravityInt() {
        return gravity;
    }
}
