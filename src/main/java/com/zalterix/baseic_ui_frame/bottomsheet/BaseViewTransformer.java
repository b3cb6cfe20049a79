/*
 * Partial ViewTransformer that leaves transformView to subclasses and darkens linearly with sheet
 * translation, reaching MAX_DIM_ALPHA when translation equals maxTranslation.
 */
package com.zalterix.baseic_ui_frame.bottomsheet;

import android.view.View;

public abstract class BaseViewTransformer implements ViewTransformer {

    public static final float MAX_DIM_ALPHA = 0.7f;

    @Override
    public float getDimAlpha(float translation, float maxTranslation, float peekedTranslation, PHBottomSheetLayout parent, View bottomSheet) {
        // Example: translation 300 of 600 gives progress 0.5 and alpha 0.35; a maxTranslation of 0
        // yields NaN or infinity from float division.
        float progress = translation / maxTranslation;
        return progress * MAX_DIM_ALPHA;
    }
}
