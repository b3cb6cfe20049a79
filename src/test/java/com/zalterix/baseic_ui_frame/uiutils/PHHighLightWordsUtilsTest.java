/*
 * Checks the helpers that colour matches inside a string: a whole keyword, each character of a
 * keyword separately, or each entry of a list. spans() reads back the range of every
 * ForegroundColorSpan in order, and also asserts that each span uses the requested colour.
 */
package com.zalterix.baseic_ui_frame.uiutils;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PHHighLightWordsUtilsTest {
    /** "start-end" of every coloured span, in order. */
    private static String spans(SpannableString text) {
        StringBuilder out = new StringBuilder();
        for (ForegroundColorSpan span : text.getSpans(0, text.length(), ForegroundColorSpan.class)) {
            assertEquals(Color.RED, span.getForegroundColor());
            out.append(text.getSpanStart(span)).append('-').append(text.getSpanEnd(span)).append(' ');
        }
        return out.toString().trim();
    }

    @Test
    public void keywordsColourEveryMatch() {
        String text = "系统应用与自启应用";
        assertEquals("2-4 7-9", spans(PHHighLightWordsUtils.getHighLightWord(text, "应用", Color.RED)));
        assertEquals("0-1 5-6", spans(PHHighLightWordsUtils.getHighLightWords(text, "系自", Color.RED)));
        // Characters are matched literally, so '+' and '.' are coloured at every occurrence, one
        // span per character.
        assertEquals("1-2 2-3 3-4", spans(PHHighLightWordsUtils.getHighLightWords("C++.", "+.", Color.RED)));
        // List entries act as patterns: '自.' covers the keyword character and the one after it,
        // giving 5-7.
        assertEquals("0-2 5-7", spans(PHHighLightWordsUtils.getHighLightWordsCollection(text, Arrays.asList("系统", "自."), Color.RED)));
        // An empty keyword colours nothing.
        assertEquals("", spans(PHHighLightWordsUtils.getHighLightWord(text, "", Color.RED)));
    }
}
