/*
 * Checks the shade generator that turns one main colour into ten shades, where index 6 is the
 * colour itself. Lower indexes are lighter and less saturated, higher ones darker and more
 * saturated, and the hue shifts as brightness falls. Expected values are given in HSV and compared
 * with small tolerances.
 */
package com.zalterix.baseic_ui_frame.uiutils;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PHColorConverterTest {
    private static float[] hsv(int color) {
        // colorToHSV fills in hue in degrees, then saturation and value, each from 0 to 1.
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        return hsv;
    }

    @Test
    public void shadesRunFromLightToDarkShiftingHue() {
        int main = Color.HSVToColor(new float[]{200f, 0.6f, 0.8f});
        float[] mid = hsv(PHColorConverter.getColor(main, 6));
        assertEquals(200f, mid[0], 1f);
        assertEquals(0.6f, mid[1], 0.01f);
        assertEquals(0.8f, mid[2], 0.01f);

        float[] lightest = hsv(PHColorConverter.getColor(main, 1));
        assertEquals(0.06f, lightest[1], 0.01f);   // 60 - 5 * 16, raised to the 6% floor
        assertEquals(1f, lightest[2], 0.01f);      // 80 + 5 * 5, capped at 100

        float[] darkest = hsv(PHColorConverter.getColor(main, 10));
        assertEquals(0.76f, darkest[1], 0.01f);    // 60 + 16
        assertEquals(0.20f, darkest[2], 0.01f);    // 80 - 4 * 15
        assertEquals(208f, darkest[0], 1f);        // hue 60-240 moves up when darker
        // outside 60-240 it moves down, wrapping below 0: 1 - 4 * 2 = -7 -> 353
        assertEquals(353f, hsv(PHColorConverter.getColor(Color.HSVToColor(new float[]{1f, 0.5f, 1f}), 10))[0], 1f);
    }
}
