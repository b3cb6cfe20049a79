/*
 * Drives the singleton PHPickerCityUtil.showPickerCity. It shows an AlertDialog holding a
 * NumberPicker over the Children names and reports the chosen Children to a listener. The
 * Robolectric shadow exposes the dialog's title and view. confirm presses the positive button and
 * then idles the main looper so posted work runs. The second test shows that the listener held by
 * the singleton is replaced even by a call that shows nothing.
 */
package com.zalterix.baseic_ui_frame.optionspickerview;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.NumberPicker;

import com.zalterix.baseic_ui_frame.optionspickerview.pickerview.bean.Children;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PHPickerCityUtilTest {

    /**
     * setup runs the activity through create, start and resume, so dialogs can be shown on it.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<Children> picked = new ArrayList<>();

    private static ArrayList<Children> cities() {
        return new ArrayList<>(Arrays.asList(new Children("北京"), new Children("上海"), new Children("广州")));
    }

    private static void confirm(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void choosingSecondOfThreeGivesThatItem() {
        ArrayList<Children> items = cities();
        // A dialog being shown is signalled by a non-null return.
        assertNotNull(PHPickerCityUtil.getInstance().showPickerCity(activity, items, "城市", picked::add));

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("城市", shadowOf(dialog).getTitle());
        NumberPicker wheel = (NumberPicker) shadowOf(dialog).getView();
        assertArrayEquals(new String[]{"北京", "上海", "广州"}, wheel.getDisplayedValues());
        assertEquals(0, wheel.getValue());
        // The wheel does not wrap, so it stops at the first and last city.
        assertFalse(wheel.getWrapSelectorWheel());

        // The wheel value is an index into items, so 1 picks the second city.
        wheel.setValue(1);
        confirm(dialog);
        assertEquals(Arrays.asList(items.get(1)), picked);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void emptyOrNullListShowsNothingButStillReplacesListener() {
        // For an empty or null list, no dialog is made and null is returned.
        assertNull(PHPickerCityUtil.getInstance().showPickerCity(activity, new ArrayList<>(), "城市", c -> fail()));
        assertNull(PHPickerCityUtil.getInstance().showPickerCity(activity, null, "城市", c -> fail()));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        ArrayList<Children> items = cities();
        PHPickerCityUtil.getInstance().showPickerCity(activity, items, "城市", c -> fail());
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        // The listener is swapped even though the empty call shows nothing.
        PHPickerCityUtil.getInstance().showPickerCity(activity, null, "城市", picked::add);
        confirm(first);
        // The wheel in the first dialog was never moved, so index 0 is reported, through the
        // replaced listener.
        assertEquals(Arrays.asList(items.get(0)), picked);
    }
}
