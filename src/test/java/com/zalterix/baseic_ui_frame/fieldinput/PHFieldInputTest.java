package com.zalterix.baseic_ui_frame.fieldinput;

import static org.junit.Assert.*;

import android.content.Context;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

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
        PHFieldInput v = new PHFieldInput(ctx, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.fi_titleText, "姓名")
                .addAttribute(R.attr.fi_titleColor, "#FFFF0000")
                .addAttribute(R.attr.fi_contentHintText, "请输入")
                .addAttribute(R.attr.fi_contentGravity, "2")
                .addAttribute(R.attr.fi_showNextIcon, "true")
                .addAttribute(R.attr.fi_showDivider, "true")
                .addAttribute(R.attr.fi_maxContentLength, "3").build());
        assertEquals("姓名", v.getTitleView().getText().toString());
        assertEquals(0xFFFF0000, v.getTitleView().getCurrentTextColor());
        assertEquals("请输入", v.getContentView().getHint().toString());
        assertEquals(Gravity.RIGHT, v.getContentView().getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        assertEquals(View.VISIBLE, v.findViewById(R.id.iv_field_next).getVisibility());
        assertEquals(PHSizeUtils.dp2px(ctx, 12f),
                ((ViewGroup.MarginLayoutParams) v.findViewById(R.id.rl_main).getLayoutParams()).rightMargin);
        assertEquals(View.VISIBLE, v.findViewById(R.id.field_divider).getVisibility());
        v.getContentView().setText("张三丰啊");
        assertEquals("张三丰", v.getContentView().getText().toString());
    }

    private PHFieldContentInput contentInput(boolean allowExceed, List<Boolean> events) {
        PHFieldContentInput v = new PHFieldContentInput(ctx, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.fci_maxInputLength, "5")
                .addAttribute(R.attr.fci_allowInputLengthExceed, String.valueOf(allowExceed))
                .addAttribute(R.attr.fci_lengthTipExceedColor, "#FF00FF00")
                .addAttribute(R.attr.fci_fixLayoutHeight, "100px").build());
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
        assertEquals(2, tip.getSpanEnd(span));
        assertEquals(List.of(true), events);
        assertEquals(100, v.findViewById(R.id.rl_main).getLayoutParams().height);
    }

    @Test
    public void contentInput_hardCap_noMaxShowsCountOnly() {
        List<Boolean> events = new ArrayList<>();
        PHFieldContentInput v = contentInput(false, events);
        assertEquals("abcde", v.getInputText());
        assertEquals("5/5", v.getTipView().getText().toString());
        assertEquals(List.of(false), events);

        PHFieldContentInput free = new PHFieldContentInput(ctx, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.fci_contentText, "你好").build());
        assertEquals("2", free.getTipView().getText().toString());
    }
}
