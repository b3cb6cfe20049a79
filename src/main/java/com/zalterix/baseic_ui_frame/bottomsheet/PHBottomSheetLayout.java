/*
 * Adds nothing to FrameLayout: the three constructors only pass their arguments on, so children
 * stack as in any FrameLayout, and the two-argument form allows inflation from XML.
 */
package com.zalterix.baseic_ui_frame.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The layout hosting a bottom sheet, the type ViewTransformer and OnSheetDismissedListener receive.
 */
public class PHBottomSheetLayout extends FrameLayout {

    public PHBottomSheetLayout(Context context) {
        super(context);
    }

    public PHBottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PHBottomSheetLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
