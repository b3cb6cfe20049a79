/*
 * Checks the PHDialogUtils factory methods under Robolectric. Each call returns a dialog that is
 * already showing. Its title and content views are read by id, and its buttons are pressed by
 * their visible text. A shared PHDialogBackLinstener subclass appends a tag to calls for each
 * callback, so a test can assert which callback fired and in what order across several dialogs.
 * The same dialogs are used to check back-key handling, content formatting and the edit dialog's
 * length limit.
 */
package com.zalterix.baseic_ui_frame.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.zalterix.baseic_ui_frame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PHDialogUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new test object for every test, so this list starts empty each time but
     * collects across all dialogs within one test.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Only the callbacks these tests expect are overridden. The one-argument leftBtn receives the
     * edit dialog's typed text.
     */
    private final PHDialogBackLinstener listener = new PHDialogBackLinstenerImpl() {
        @Override public void oneBtn() { calls.add("one"); }
        @Override public void leftBtn() { calls.add("left"); }
        @Override public void rightBtn() { calls.add("right"); }
        @Override public void middleBtn() { calls.add("middle"); }
        @Override public void leftBtn(String text) { calls.add("left:" + text); }
    };

    /**
     * findViewById is generic, so the return type casts the result to TextView; an id whose view
     * is not a TextView would throw ClassCastException.
     */
    private static TextView view(Dialog dialog, int id) {
        return dialog.findViewById(id);
    }

    /** Presses the shown view with the given text. */
    private static void click(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        // The whole decor view is searched and the first match is clicked, so a button's text must
        // not also appear earlier in the title or content.
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    @Test
    public void showOneWithoutTitleShowsContentAsTitleAndOkFiresOneBtn() {
        // With an empty title, the content text moves into the title view and the content view is
        // hidden.
        Dialog dialog = PHDialogUtils.showOne(context, "需要root权限", "", "确定", listener);
        assertEquals("需要root权限", view(dialog, R.id.md_title).getText().toString());
        assertEquals(View.GONE, view(dialog, R.id.md_content).getVisibility());
        // Buttons without text stay hidden.
        assertEquals(View.GONE, view(dialog, R.id.md_buttonDefaultNeutral).getVisibility());
        // The back key does not close this dialog; only the button does.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        click(dialog, "确定");
        assertEquals(List.of("one"), calls);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void showOneWithTitleAndGravityPutsHtmlContentInBody() {
        // The "\r\n" in the content is expected to appear in the body as a single "\n".
        Dialog dialog = PHDialogUtils.showOne(context, "a\r\nb", "标题", GravityEnum.END);
        assertEquals("标题", view(dialog, R.id.md_title).getText().toString());
        TextView content = view(dialog, R.id.md_content);
        assertEquals("a\nb", content.getText().toString());
        // Masking with END ignores the vertical gravity bits and checks only the horizontal end
        // alignment.
        assertEquals(Gravity.END, content.getGravity() & Gravity.END);
        click(dialog, context.getString(R.string.common_btn_ok));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void showTwoButtonsFireLeftAndRight() {
        // In showTwo, OK fires leftBtn and Cancel fires rightBtn, which gives "left" and then
        // "right" across the two dialogs.
        Dialog dialog = PHDialogUtils.showTwo(context, "卸载?", listener);
        click(dialog, context.getString(R.string.common_btn_ok));
        assertFalse(dialog.isShowing());
        dialog = PHDialogUtils.showTwo(context, "卸载?", listener);
        click(dialog, context.getString(R.string.common_btn_cancel));
        assertEquals(List.of("left", "right"), calls);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void showTwoBackKeyClosesOnlyWhereAllowed() {
        Dialog dialog = PHDialogUtils.showTwo(context, "卸载?", listener);
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());
        // The overload that takes false keeps the dialog open on back, while the default closes
        // it; neither fires a callback.
        dialog = PHDialogUtils.showTwo(context, "卸载?", false, listener);
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        assertTrue(calls.isEmpty());
    }

    @Test
    public void showThreeButtonsFireLeftMiddleRight() {
        for (String button : new String[]{"左", "中", "右"}) {
            // The arguments come in the order left, right, middle, so "右" is passed before "中".
            // Each pass opens a new dialog and presses one button.
            Dialog dialog = PHDialogUtils.showThree(context, "标题", "内容", "左", "右", "中", listener);
            assertEquals("内容", view(dialog, R.id.md_content).getText().toString());
            click(dialog, button);
            assertFalse(dialog.isShowing());
        }
        assertEquals(List.of("left", "middle", "right"), calls);
    }

    @Test
    public void showEditHandsTypedTextToLeftBtnAndHidesMinMax() {
        MaterialDialog dialog = (MaterialDialog) PHDialogUtils.showEdit(context, "名字", listener);
        dialog.getInputEditText().setText("张三");
        // The min/max counter is INVISIBLE rather than GONE, so it still takes up its space.
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.md_minMax).getVisibility());
        click(dialog, context.getString(R.string.common_btn_ok));
        assertEquals(List.of("left:张三"), calls);
        assertFalse(dialog.isShowing());
        // The cancel button only closes the dialog.
        dialog = (MaterialDialog) PHDialogUtils.showEdit(context, "名字", listener);
        click(dialog, context.getString(R.string.common_btn_cancel));
        assertFalse(dialog.isShowing());
        // The count stays at one because cancel adds no entry.
        assertEquals(1, calls.size());
    }

    @Test
    public void showEditLengthLimitHolds() {
        // Limit 3 and starting text "ab": typing six characters keeps only "abc".
        MaterialDialog dialog = (MaterialDialog) PHDialogUtils.showEdit(context, "内容", "标题", listener, 3, false, "ab");
        assertEquals("ab", dialog.getInputEditText().getText().toString());
        dialog.getInputEditText().setText("abcdef");
        assertEquals("abc", dialog.getInputEditText().getText().toString());
        // -1 means 200 characters.
        dialog = (MaterialDialog) PHDialogUtils.showEdit(context, "内容", listener);
        // Of the 250 characters set, only 200 are kept.
        dialog.getInputEditText().setText("x".repeat(250));
        assertEquals(200, dialog.getInputEditText().length());
    }
}
