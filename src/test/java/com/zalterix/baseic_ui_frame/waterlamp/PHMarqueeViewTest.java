/*
 * Checks that both marquee views start a drawing thread that moves the caption left once they have
 * text and a sized surface, and that stopScroll halts it. One view draws on a TextureView surface,
 * the other through a SurfaceView holder. Because drawing happens off the main thread, the tests
 * poll currentX instead of idling the looper.
 */
package com.zalterix.baseic_ui_frame.waterlamp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.function.IntSupplier;

@RunWith(RobolectricTestRunner.class)
public class PHMarqueeViewTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Waits up to 5 s for the drawing thread to move the caption left of its start. */
    private static boolean scrolls(IntSupplier currentX) throws InterruptedException {
        // Polls every millisecond for roughly five seconds. currentX sits at or above 0 until
        // scrolling begins, then turns negative.
        for (int i = 0; i < 5000 && currentX.getAsInt() >= 0; i++) {
            Thread.sleep(1);
        }
        return currentX.getAsInt() < 0;
    }

    @Test
    public void textureViewScrollsTextSetAfterAnEmptyFrame() throws Exception {
        PHMarqueeView view = new PHMarqueeView(context);
        // Handing over a 480 by 120 texture is what starts drawing; the text arrives later.
        view.onSurfaceTextureAvailable(new SurfaceTexture(0), 480, 120);
        // Past the first, text-less frame (1.5 s wait), whose canvas must be posted back.
        Thread.sleep(1700);
        view.setText("跑马灯字幕");

        assertTrue(scrolls(() -> view.currentX));
        view.stopScroll();
        assertFalse(view.isRun());
    }

    @Test
    public void surfaceViewScrollsOnceTheSurfaceHasASize() throws Exception {
        PHMarqueeSurfaceView view = new PHMarqueeSurfaceView(context);
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 120, Bitmap.Config.ARGB_8888));
        // The fake holder returns one bitmap-backed canvas for every lock, so the thread always
        // has somewhere to draw.
        ShadowSurfaceView.FakeSurfaceHolder holder = new ShadowSurfaceView.FakeSurfaceHolder() {
            @Override public Canvas lockCanvas() { return canvas; }
            @Override public Canvas lockCanvas(Rect dirty) { return canvas; }
        };
        view.setText("跑马灯字幕");
        // The text is set first, and scrolling is expected to begin only after surfaceChanged
        // gives the surface its size.
        view.surfaceChanged(holder, 0, 480, 120);

        assertTrue(scrolls(() -> view.currentX));
        view.stopScroll();
        assertFalse(view.isRun());
    }
}
