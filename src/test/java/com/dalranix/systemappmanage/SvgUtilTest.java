/*
 * Checks that SvgUtil recolours the launcher vector's skin path into the skin colour, both as a
 * tab icon set by PHMainTabLayout and as a standalone bitmap. NATIVE graphics mode makes drawing
 * produce real pixels, so single pixel colours can be compared.
 */
package com.dalranix.systemappmanage;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Tab icons and bitmaps recoloured by SvgUtil from drawable/launcher, whose path "skin" is grey.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SvgUtilTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The colour that every pixel of the skin path must end up as.
     */
    private int skinColour() {
        return context.getResources().getColor(R.color.skin_main_color);
    }

    @Test
    public void tabIconIsLauncherScaledWithSkinPathInSkinColour() {
        ImageView icon = new ImageView(context);
        new PHMainTabLayout(context).setImageRes(icon, R.drawable.launcher);

        Drawable drawable = icon.getDrawable();
        // Drawing into a 48 px square scales the 24-unit viewport by 2, so every path coordinate
        // doubles.
        Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 48, 48);
        drawable.draw(new Canvas(bitmap));
        // The path is the square 4..20 of a 24 viewport: 8..40 at 48 px.
        assertEquals(skinColour(), bitmap.getPixel(24, 24));
        assertEquals(skinColour(), bitmap.getPixel(39, 39));
        // The pixel (4,4) lies outside the 8..40 square, so nothing is drawn there.
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(4, 4));
    }

    @Test
    public void tabIconFallsBackToPlainResourceWhenNoVectorXml() {
        ImageView icon = new ImageView(context);
        // A colour resource has no vector XML to parse, so setImageRes must fall back to the
        // resource's own drawable, which here is a ColorDrawable.
        new PHMainTabLayout(context).setImageRes(icon, R.color.skin_main_color);

        assertEquals(skinColour(), ((ColorDrawable) icon.getDrawable()).getColor());
    }

    @Test
    public void bitmapHasIntrinsicSizeAndSkinPathInSkinColour() {
        Bitmap bitmap = SvgUtil.convertSvg2SkinBitmap(context, R.drawable.launcher);

        // The intrinsic size is 24 dp in pixels; at density 1.0 that is 24 px, so the centre pixel
        // (12,12) is inside the path and (0,0) is outside it.
        int size = Math.round(24 * context.getResources().getDisplayMetrics().density);
        assertEquals(size, bitmap.getWidth());
        assertEquals(size, bitmap.getHeight());
        assertEquals(skinColour(), bitmap.getPixel(size / 2, size / 2));
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(0, 0));
    }
}
