/*
 * Wraps a plain TextView in a TextViewHeader and drives it through choose, colour, open/close and
 * tap, reading every result straight off the TextView.
 */
package com.zalterix.baseic_ui_frame.dropdownmenu.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.zalterix.baseic_ui_frame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextViewHeaderTest {
    @Test
    public void chooseOpenCloseAndTap() {
        Context context = RuntimeEnvironment.getApplication();
        TextView text = new TextView(context);
        TextViewHeader header = new TextViewHeader(text);
        // A one-element array lets the lambda store the view that was tapped.
        View[] shown = new View[1];
        header.setupShowListener(view -> shown[0] = view);

        header.onChoose("价格");
        assertEquals("价格", text.getText().toString());

        header.onSetColor(Color.BLUE);
        header.onChange(true);
        // Index 2 of getCompoundDrawables is the right-hand drawable.
        Drawable open = text.getCompoundDrawables()[2];
        assertEquals(Color.BLUE, text.getCurrentTextColor());
        assertNotNull(open.getColorFilter());
        // Non-zero bounds show that the drawable was sized, so it will actually draw.
        assertTrue(open.getBounds().width() > 0);

        header.onChange(false);
        // Closing restores the default text colour and clears the arrow's colour filter.
        assertEquals(context.getResources().getColor(R.color.text_default_color), text.getCurrentTextColor());
        assertNull(text.getCompoundDrawables()[2].getColorFilter());

        // Tapping the TextView itself is expected to pass that same view to the show listener.
        text.performClick();
        assertSame(text, shown[0]);
    }
}
