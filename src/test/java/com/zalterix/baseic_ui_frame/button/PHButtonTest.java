/*
 * Checks PHButton and PHTextView built from attribute sets. It covers how btn_style decides
 * whether the text colour dims when disabled, how the loading animation switches between the dark
 * and light Lottie files and then hides, and that PHTextView keeps the colour from its attributes.
 */
package com.zalterix.baseic_ui_frame.button;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.zalterix.baseic_ui_frame.R;
import com.zalterix.baseic_ui_frame.uiutils.ShapeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PHButtonTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Every button gets text, blue text, a green background and the given btn_style, and is
     * measured at exactly 300×120 so its children are measured too.
     */
    private PHButton button(String style) {
        PHButton b = new PHButton(ctx, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.text, "确定")
                .addAttribute(android.R.attr.textColor, "#FF0000FF")
                .addAttribute(android.R.attr.background, "#FF00FF00")
                .addAttribute(R.attr.btn_style, style).build());
        b.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(120, MeasureSpec.EXACTLY));
        return b;
    }

    @Test
    public void style1_textColourFollowsEnabled_style0_leavesIt() {
        PHButton b = button("1");
        assertEquals("确定", b.textView.getText().toString());
        // The plain colour background is replaced by a StateListDrawable in both styles.
        assertTrue(b.getBackground() instanceof StateListDrawable);
        assertEquals(0xFF0000FF, b.textView.getCurrentTextColor());
        b.setEnabled(false);
        // Disabled with style 1, the text becomes the 0.4 blend of blue and white from
        // ShapeUtils.caculateColor, computed here by the same helper.
        assertEquals(ShapeUtils.caculateColor(0xFF0000FF, 0xffffffff, 0.4f), b.textView.getCurrentTextColor());

        PHButton plain = button("0");
        plain.setEnabled(false);
        assertTrue(plain.getBackground() instanceof StateListDrawable);
        // Style 0 keeps the attribute colour when disabled.
        assertEquals(0xFF0000FF, plain.textView.getCurrentTextColor());
    }

    @Test
    public void loadingDarkAndLight_showTheirOwnAnimation() throws Exception {
        LottieComposition dark = asset("dark"), light = asset("light");
        PHButton b = button("0");
        // The loading animation is the button's second child and stays hidden until loading
        // starts.
        LottieAnimationView loading = (LottieAnimationView) b.getChildAt(1);
        assertEquals(View.GONE, loading.getVisibility());
        b.setLoadingDark(true);
        assertEquals(View.VISIBLE, loading.getVisibility());
        // Compositions load asynchronously, so the check waits; assertSame needs the very instance
        // that fromAssetSync returned for the same asset.
        assertSame(dark, await(loading, dark));
        b.setLoadingLight(true);
        assertSame(light, await(loading, light));
        b.setLoadingLight(false);
        // Turning light loading off hides the animation again.
        assertEquals(View.GONE, loading.getVisibility());
    }

    private LottieComposition asset(String name) {
        LottieComposition c = LottieCompositionFactory.fromAssetSync(ctx, "lottie_json/ph_button_loading_" + name + ".json").getValue();
        assertNotNull(name, c);
        return c;
    }

    /**
     * Polls up to 200 times, 10 ms apart (about 2 s), idling the main looper each time so posted
     * load results are delivered. It returns whatever composition is set, so a timeout shows up as
     * a failed comparison.
     */
    private LottieComposition await(LottieAnimationView v, LottieComposition expected) throws InterruptedException {
        for (int i = 0; i < 200 && v.getComposition() != expected; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return v.getComposition();
    }

    @Test
    public void textView_keepsAttributeTextColour() {
        PHTextView tv = new PHTextView(ctx, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.textColor, "#FFFF0000").build());
        // A later setTextColor must not override the red colour given in the attributes.
        tv.setTextColor(0xFF0000FF);
        assertEquals(0xFFFF0000, tv.getCurrentTextColor());
    }
}
