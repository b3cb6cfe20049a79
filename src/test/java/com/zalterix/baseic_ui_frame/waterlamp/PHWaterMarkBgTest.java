/*
 * Checks where the watermark background places its text. drawCopies lays out a plain view with the
 * background and draws it onto a canvas that records each text-on-path call instead of drawing it,
 * noting the text, the centre of its path and the paint alpha. The test expects three copies
 * spread along the middle line of the longer side.
 */
package com.zalterix.baseic_ui_frame.waterlamp;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PHWaterMarkBgTest {
    /** Draws a view of the given size with the watermark background; returns "text@centreX,centreY/alpha" per copy. */
    private static List<String> drawCopies(int width, int height) {
        View view = new View(RuntimeEnvironment.getApplication());
        view.setBackground(new PHWaterMarkBg(RuntimeEnvironment.getApplication(), "内部资料", 14, Color.GRAY, 40, 80, 80));
        view.layout(0, 0, width, height);
        List<String> copies = new ArrayList<>();
        // Overriding drawTextOnPath means only the background's text calls are captured; anything
        // else drawn on this canvas is ignored.
        view.draw(new Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawTextOnPath(String text, Path path, float h, float v, Paint paint) {
                RectF bounds = new RectF();
                path.computeBounds(bounds, true);
                copies.add(text + "@" + Math.round(bounds.centerX()) + "," + Math.round(bounds.centerY()) + "/" + paint.getAlpha());
            }
        });
        return copies;
    }

    @Test
    public void drawsThreeCopiesAlongTheLongerMiddleLine() {
        // For 400 by 100 the copies sit at a quarter, a half and three quarters of the width on
        // the middle line y=50. The tall 100 by 400 case mirrors this on x=50.
        assertEquals(List.of("内部资料@100,50/102", "内部资料@200,50/102", "内部资料@300,50/102"), drawCopies(400, 100));
        assertEquals(List.of("内部资料@50,100/102", "内部资料@50,200/102", "内部资料@50,300/102"), drawCopies(100, 400));
    }
}
