/*
 * Checks the state-list drawables and colour lists built by ShapeUtils. fill() sets a state on a
 * drawable and reads the colour of the GradientDrawable it then shows; assertStates applies the
 * same enabled, pressed and disabled checks to each builder. The colour-list test relies on
 * ColorStateList picking the first entry whose states all match, so the order of the entries
 * decides which colour wins.
 */
package com.zalterix.baseic_ui_frame.uiutils;

import static org.junit.Assert.assertEquals;

import android.R.attr;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShapeUtilsTest {
    private static final int FILL = 0xFF3366CC;

    private static int fill(StateListDrawable drawable, int... state) {
        drawable.setState(state);
        // getCurrent follows the state just set. The cast assumes every entry in the list is a
        // GradientDrawable.
        return ((GradientDrawable) drawable.getCurrent()).getColor().getDefaultColor();
    }

    /** Enabled shows the fill, pressed a 10% darker one, disabled (even pressed) a 50% lighter one. */
    private static void assertStates(StateListDrawable drawable) {
        assertEquals(FILL, fill(drawable, attr.state_enabled));
        assertEquals(ShapeUtils.caculateColor(FILL, Color.BLACK, 0.1f), fill(drawable, attr.state_enabled, attr.state_pressed));
        // Pressed without enabled counts as disabled, and the disabled look wins over pressed.
        assertEquals(ShapeUtils.caculateColor(FILL, Color.WHITE, 0.5f), fill(drawable, attr.state_pressed));
    }

    @Test
    public void drawableListsPerState() {
        assertStates(ShapeUtils.getDrawableList(2, 12, Color.RED, FILL));
        assertStates(ShapeUtils.getDrawableList(2, 12f, 12f, 0f, 0f, Color.RED, FILL));
        assertStates(ShapeUtils.getPHButtonDrawableList(2, 12f, Color.RED, FILL));
    }

    @Test
    public void colourListsTakeTheFirstMatchingState() {
        ColorStateList three = ShapeUtils.getColorStateList(Color.BLACK, Color.RED, Color.BLUE);
        // Pressed and selected together give red, so the pressed entry must come before the
        // selected one.
        assertEquals(Color.RED, three.getColorForState(new int[]{attr.state_pressed, attr.state_selected}, 0));
        assertEquals(Color.BLUE, three.getColorForState(new int[]{attr.state_selected}, 0));
        assertEquals(Color.BLACK, three.getColorForState(new int[]{}, 0));

        ColorStateList five = ShapeUtils.getColorStateList(Color.BLACK, Color.RED, Color.GREEN, Color.BLUE, Color.GRAY);
        assertEquals(Color.GREEN, five.getColorForState(new int[]{attr.state_focused}, 0));
        assertEquals(Color.GRAY, five.getColorForState(new int[]{}, 0));
        assertEquals(Color.BLACK, five.getColorForState(new int[]{attr.state_enabled}, 0));
    }
}
