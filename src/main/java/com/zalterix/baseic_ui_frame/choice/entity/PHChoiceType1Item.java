/*
 * Choice item that adds a description text and an optional tip drawable to the base item;
 * PHChoiceType2ItemView reads both each time it draws a row.
 */
package com.zalterix.baseic_ui_frame.choice.entity;

import android.graphics.drawable.Drawable;

public class PHChoiceType1Item extends PHChoiceItem {

    private String    description;

    private Drawable descriptionTipSrc;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Drawable getDescriptionTipSrc() {
        return descriptionTipSrc;
    }

    public void setDescriptionTipSrc(Drawable descriptionTipSrc) {
        this.descriptionTipSrc = descriptionTipSrc;
    }
}
