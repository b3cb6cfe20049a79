/*
 * Checks PHEmptyViewUI, built from Robolectric attribute sets, in both full and half modes. The
 * tests cover which of the two layouts is hidden, the text and image chosen by type, the optional
 * button and its click listener, and switching mode or type after construction.
 */
package com.zalterix.baseic_ui_frame.emptyview;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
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
public class PHEmptyViewUITest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void fullMode_permissionThenEmptyType_buttonClick() {
        // emptyType "1" is expected to give the permission text and image. The button is switched
        // on with its own text.
        PHEmptyViewUI v = new PHEmptyViewUI(ctx, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.emptyType, "1")
                .addAttribute(R.attr.emptyBtnShow, "true")
                .addAttribute(R.attr.emptyBtnText, "去开启").build());
        assertEquals(View.GONE, v.findViewById(R.id.empty_half_layout).getVisibility());
        assertEquals("暂无权限", v.getEmptyTextView().getText().toString());
        // getCreatedFromResId is Robolectric's record of the resource a drawable was loaded from,
        // so this checks the image resource rather than its pixels.
        assertEquals(R.drawable.ph_image_permission, shadowOf(v.getEmptyImageView().getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, v.getEmptySubTextView().getVisibility());
        // The button is a container, and its first child holds the text.
        assertEquals("去开启", ((TextView) v.getEmptyBtn().getChildAt(0)).getText().toString());
        List<View> clicked = new ArrayList<>();
        v.setEmptyBtnClickListener(clicked::add);
        v.getEmptyBtn().performClick();
        // The listener receives the button view itself.
        assertEquals(List.of(v.getEmptyBtn()), clicked);

        // Changing the type afterwards replaces both the text and the image.
        v.setType(PHEmptyViewUI.TYPE_EMPTY);
        assertEquals("暂无数据", v.getEmptyTextView().getText().toString());
        assertEquals(R.drawable.ph_image_empty, shadowOf(v.getEmptyImageView().getDrawable()).getCreatedFromResId());
    }

    @Test
    public void halfMode_showsHalfText_untilSwitchedToFull() {
        PHEmptyViewUI v = new PHEmptyViewUI(ctx, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.isHalfEmpty, "true").build());
        // The half text is set after construction and shows in the half layout.
        v.setEmptyHalfText("没有更多了");
        assertEquals(View.GONE, v.findViewById(R.id.empty_full_layout).getVisibility());
        assertEquals("没有更多了", v.getEmptyHalfTextView().getText().toString());
        // Switching to full mode hides the half layout and shows the default type's text.
        v.setHalfEmpty(false);
        assertEquals(View.GONE, v.findViewById(R.id.empty_half_layout).getVisibility());
        assertEquals("暂无数据", v.getEmptyTextView().getText().toString());
    }
}
