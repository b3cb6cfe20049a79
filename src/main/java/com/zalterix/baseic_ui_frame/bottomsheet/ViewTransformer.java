/*
 * Hooks a sheet layout calls to move a view and choose its dim alpha from the current, maximum and
 * peeked translation.
 */
package com.zalterix.baseic_ui_frame.bottomsheet;

import android.view.View;

public interface ViewTransformer {
    void transformView(float translation, float maxTranslation, float peekedTranslation, PHBottomSheetLayout parent, View view);
    float getDimAlpha(float translation, float maxTranslation, float peekedTranslation, PHBottomSheetLayout parent, View bottomSheet);
}
