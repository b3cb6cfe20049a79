/*
 * Checks how PHSegmentButtonGroup reports clicks and which children it accepts, and how
 * PHSegmentButton reads its type, shape, corner and disabled attributes.
 */
package com.zalterix.baseic_ui_frame.buttonsegment;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import com.zalterix.baseic_ui_frame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PHSegmentButtonTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void click_reportsButtonAndPosition_alsoAfterInsert() {
        PHSegmentButtonGroup group = new PHSegmentButtonGroup(ctx);
        PHSegmentButton a = new PHSegmentButton(ctx), b = new PHSegmentButton(ctx);
        List<Object> clicks = new ArrayList<>();
        // Each click records the button and the position reported with it.
        group.setOnSegmentButtonClickListener((g, button, position) -> clicks.add(List.of(button, position)));
        group.addSegmentButton(a);
        group.addSegmentButton(b);
        b.performClick();
        // Inserting at index 0 shifts b from 1 to 2, and the second click reports 2. The position
        // therefore follows b's current index rather than the index it had when added.
        group.addSegmentButton(new PHSegmentButton(ctx), 0);
        b.performClick();
        assertEquals(List.of(List.of(b, 1), List.of(b, 2)), clicks);
    }

    /**
     * With a plain TextView among the children, an IllegalStateException must be thrown by the
     * time a segment button is inserted.
     */
    @Test(expected = IllegalStateException.class)
    public void nonSegmentChild_isRefused() {
        PHSegmentButtonGroup group = new PHSegmentButtonGroup(ctx);
        group.addView(new TextView(ctx));
        group.addSegmentButton(new PHSegmentButton(ctx), 0);
    }

    @Test
    public void attributes_typeShapeCornerDisabled() {
        PHSegmentButton b = new PHSegmentButton(ctx, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.bs_type, "1")
                .addAttribute(R.attr.bs_shape, "2")
                .addAttribute(R.attr.bs_disabled, "true")
                .addAttribute(R.attr.bs_round_corner, "8.7").build());
        // bs_disabled makes the button unclickable and gives it the disabled major font colour.
        assertFalse(b.isClickable());
        assertEquals(ctx.getColor(R.color.segment_button_font_major_disable), b.getCurrentTextColor());
        GradientDrawable bg = (GradientDrawable) b.getBackground().getCurrent();
        // Radii run top-left, top-right, bottom-right, bottom-left, x then y. Only the left
        // corners are rounded, and 8.7 comes out as 8.
        assertArrayEquals(new float[]{8, 8, 0, 0, 0, 0, 8, 8}, bg.getCornerRadii(), 0f);
    }
}
