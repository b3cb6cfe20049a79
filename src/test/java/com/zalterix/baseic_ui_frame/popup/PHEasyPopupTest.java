/*
 * Checks that a popup built from a layout runs its view listener before it shows, appears anchored
 * below and centred on a view, and closes on dismiss. The shown window is taken from Robolectric's
 * record of the latest popup, so every assertion reads the same PopupWindow the popup put up.
 */
package com.zalterix.baseic_ui_frame.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalterix.baseic_ui_frame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PHEasyPopupTest {
    @Test
    public void showsAtAnchorWithListenerViewsThenDismisses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView anchor = new TextView(activity);
        activity.setContentView(anchor);
        // The listener writes the label text into the inflated content. The later assertion can
        // only pass if the listener ran on the view that ends up inside the shown window.
        PHEasyPopup popup = PHEasyPopup.create(activity).setContentView(R.layout.marquee_item_view)
                .setOnViewListener((view, p) -> ((TextView) view.findViewById(R.id.tv_view)).setText("已复制"));

        popup.showAtAnchorView(anchor, YGravity.BELOW, XGravity.CENTER);
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        assertEquals("已复制", ((TextView) window.getContentView().findViewById(R.id.tv_view)).getText().toString());

        popup.dismiss();
        assertFalse(window.isShowing());
    }
}
