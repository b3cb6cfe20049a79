/*
 * Checks that BaseViewTransformer's dim alpha rises in proportion to translation and reaches
 * MAX_DIM_ALPHA at full translation.
 */
package com.zalterix.baseic_ui_frame.bottomsheet;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;

public class BaseViewTransformerTest {
    @Test
    public void dimGrowsLinearlyToMaxAlpha() {
        BaseViewTransformer transformer = new BaseViewTransformer() {
            @Override
            public void transformView(float t, float max, float peeked, PHBottomSheetLayout parent, View view) {
            }
        };
        // Half of a maximum of 100, with peeked 0, must give 0.35. The null parent and view show
        // that the calculation uses neither.
        assertEquals(0.35f, transformer.getDimAlpha(50f, 100f, 0f, null, null), 1e-6f);
        assertEquals(BaseViewTransformer.MAX_DIM_ALPHA, transformer.getDimAlpha(100f, 100f, 0f, null, null), 1e-6f);
    }
}
