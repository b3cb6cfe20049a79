/*
 * Tests PHFieldInput and PHFieldContentInput built from attribute sets. The tests cover whether
 * attribute values reach the title, content, icon and divider, the input length limits, and the
 * "count/max" tip with its colour span. They also cover the exceed listener and layout inside a
 * column, inside a ScrollView, and with a minimum or fixed height. The layout checks measure and
 * lay out a parent with exact specs, so child edges can be compared directly.
 */
package com.zalterix.baseic_ui_frame.fieldinput;

import static org.junit.Assert.*;

import android.content.Context;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.zalterix.baseic_ui_frame.R;
import com.zalterix.phutils.PHSizeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PHFieldInputTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void fieldInput_appliesAttributes() {
        // fi_contentGravity "2" is expected to give right alignment, which is checked through the
        // horizontal gravity mask below.
        PHFieldInput v = new PHFieldInput(ctx, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.fi_titleText, "姓名")
                .addAttribute(R.attr.fi_titleColor, "#FFFF0000")
                .addAttribute(R.attr.fi_contentHintText, "请输入")
                .addAttribute(R.attr.fi_contentTextColor, "#FFFFFFFF")
                .addAttribute(R.attr.fi_contentGravity, "2")
                .addAttribute(R.attr.fi_showNextIcon, "true")
                .addAttribute(R.attr.fi_showDivider, "true")
                .addAttribute(R.attr.fi_maxContentLength, "3").build());
        assertEquals("姓名", v.getTitleView().getText().toString());
        assertEquals(0xFFFF0000, v.getTitleView().getCurrentTextColor());
        assertEquals("请输入", v.getContentView().getHint().toString());
        assertEquals(0xFFFFFFFF, v.getContentView().getCurrentTextColor());
        assertEquals(Gravity.RIGHT, v.getContentView().getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        assertEquals(View.VISIBLE, v.findViewById(R.id.iv_field_next).getVisibility());
        // With the next icon shown, rl_main gets a right margin of 12dp converted to pixels.
        assertEquals(PHSizeUtils.dp2px(ctx, 12f),
                ((ViewGroup.MarginLayoutParams) v.findViewById(R.id.rl_main).getLayoutParams()).rightMargin);
        assertEquals(View.VISIBLE, v.findViewById(R.id.field_divider).getVisibility());
        // With the maximum length at 3, four characters are cut to three.
        v.getContentView().setText("张三丰啊");
        assertEquals("张三丰", v.getContentView().getText().toString());
    }

    /**
     * Maximum 5, exceed allowed or not, green exceed colour and a 100px fixed height. The listener
     * is attached before the seven characters are set, so it sees that change.
     */
    private PHFieldContentInput contentInput(boolean allowExceed, List<Boolean> events) {
        PHFieldContentInput v = new PHFieldContentInput(ctx, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.fci_maxInputLength, "5")
                .addAttribute(R.attr.fci_allowInputLengthExceed, String.valueOf(allowExceed))
                .addAttribute(R.attr.fci_lengthTipExceedColor, "#FF00FF00")
                .addAttribute(R.attr.fci_fixLayoutHeight, "100px").build());
        // Before any text is entered, the tip reads count/max.
        assertEquals("0/5", v.getTipView().getText().toString());
        v.setOnFieldContentInputListener(events::add);
        v.getInputView().setText("abcdefg");
        return v;
    }

    @Test
    public void contentInput_exceedAllowed_coloursCountAndReportsExceed() {
        List<Boolean> events = new ArrayList<>();
        PHFieldContentInput v = contentInput(true, events);
        Spanned tip = (Spanned) v.getTipView().getText();
        assertEquals("7/5", tip.toString());
        ForegroundColorSpan span = tip.getSpans(0, tip.length(), ForegroundColorSpan.class)[0];
        assertEquals(0xFF00FF00, span.getForegroundColor());
        // The span ends at offset 2 of "7/5", so the trailing max count keeps its normal colour.
        assertEquals(2, tip.getSpanEnd(span));
        // Going over the maximum is reported once, as true.
        assertEquals(List.of(true), events);
        // fci_fixLayoutHeight of 100px sets rl_main's height to exactly 100.
        assertEquals(100, v.findViewById(R.id.rl_main).getLayoutParams().height);
    }

    @Test
    public void contentInput_hardCap_noMaxShowsCountOnly() {
        List<Boolean> events = new ArrayList<>();
        PHFieldContentInput v = contentInput(false, events);
        // With exceeding not allowed, seven characters are cut to five and the listener reports
        // false.
        assertEquals("abcde", v.getInputText());
        assertEquals("5/5", v.getTipView().getText().toString());
        assertEquals(List.of(false), events);

        PHFieldContentInput free = new PHFieldContentInput(ctx, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.fci_contentText, "你好")
                .addAttribute(R.attr.fci_lengthTipColor, "#FFFFFFFF").build());
        // With no maximum, the tip shows only the count, and "你好" counts as 2, one per character.
        assertEquals("2", free.getTipView().getText().toString());
        assertEquals(0xFFFFFFFF, free.getTipView().getCurrentTextColor());
    }

    private static void layout(View view, int width, int height) {
        // Exact specs make the measured size equal the given width and height.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    /** The input shows inside the view, the length tip under it at the right. */
    private static void assertInputShowsWithTipBelow(PHFieldContentInput v) {
        View main = v.findViewById(R.id.rl_main);
        assertTrue(v.getInputView().getTop() >= 0 && v.getInputView().getHeight() > 0);
        assertTrue(v.getTipView().getTop() >= v.getInputView().getBottom());
        // The tip's bottom-right corner must sit exactly on rl_main's bottom-right corner.
        assertEquals(main.getHeight(), v.getTipView().getBottom());
        assertEquals(main.getWidth(), v.getTipView().getRight());
    }

    @Test
    public void contentInput_layoutInAColumnAScrollViewAndAtMinimumOrFixedHeight() {
        LinearLayout column = new LinearLayout(ctx);
        column.setOrientation(LinearLayout.VERTICAL);
        PHFieldContentInput plain = new PHFieldContentInput(ctx);
        plain.getInputView().setText("写点什么");
        Button submit = new Button(ctx);
        column.addView(plain);
        column.addView(submit);
        // The column is 720 by 1280. The submit button below must still get a height and end above
        // the bottom, so the input must not take the whole column.
        layout(column, 720, 1280);
        assertInputShowsWithTipBelow(plain);
        assertTrue(submit.getHeight() > 0 && submit.getBottom() < 1280);

        ScrollView scroll = new ScrollView(ctx);
        PHFieldContentInput scrolled = new PHFieldContentInput(ctx);
        scroll.addView(scrolled);
        layout(scroll, 720, 1280);
        assertInputShowsWithTipBelow(scrolled);

        // Both the minimum-height and fixed-height attributes set to 500px are expected to give
        // exactly 500 for this short content, with the input and tip still placed correctly.
        for (int attr : new int[]{R.attr.fci_minLayoutHeight, R.attr.fci_fixLayoutHeight}) {
            LinearLayout holder = new LinearLayout(ctx);
            holder.setOrientation(LinearLayout.VERTICAL);
            PHFieldContentInput sized = new PHFieldContentInput(ctx, Robolectric.buildAttributeSet().addAttribute(attr, "500px").build());
            holder.addView(sized);
            layout(holder, 720, 1280);
            assertEquals(500, sized.getHeight());
            assertInputShowsWithTipBelow(sized);
        }
    }
}
