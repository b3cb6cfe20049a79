/*
 * Drives the singleton PHPickerDateUtil.showPickerDate through its three overloads. The dialog's
 * view is a row of five NumberPickers: year, month, day, hour and minute. On confirm, a shared
 * listener records the string form and then the Date form into events. Other tests cover cancel,
 * clamping the start year into a given range, and the day wheel's maximum following the month.
 */
package com.zalterix.baseic_ui_frame.optionspickerview;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.zalterix.baseic_ui_frame.optionspickerview.pickerview.listener.PickerDateCallBackListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PHPickerDateUtilTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * The same singleton serves every test; the listener is passed on each call.
     */
    private final PHPickerDateUtil util = PHPickerDateUtil.getInstance();
    private final List<Object> events = new ArrayList<>();
    /**
     * Both overloads record into events, so the test can assert that the string comes before the
     * Date.
     */
    private final PickerDateCallBackListener listener = new PickerDateCallBackListener() {
        @Override
        public void onSuccess(String date) {
            events.add(date);
        }

        @Override
        public void onSuccess(Date date) {
            events.add(date);
        }
    };

    private static Date date(int y, int m, int d, int h, int min) {
        // The month is given 1-based and converted to Calendar's 0-based month.
        return new GregorianCalendar(y, m - 1, d, h, min).getTime();
    }

    /** Wheels of the latest dialog: year, month, day, hour, minute. */
    private static NumberPicker wheel(int i) {
        LinearLayout wheels = (LinearLayout) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        return (NumberPicker) wheels.getChildAt(i);
    }

    private static void click(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachFormReportsStringThenDateOnConfirm() {
        for (int form = 0; form < 3; form++) {
            events.clear();
            Date start = date(2020, 1, 1, 8, 5);
            if (form == 0) util.showPickerDate(activity, start, listener);
            if (form == 1) util.showPickerDate(activity, start, "生日", listener);
            if (form == 2) util.showPickerDate(activity, start, 2000, 2030, listener);
            // Only the overload that takes a title shows it. The other two use the default title.
            assertEquals(form == 1 ? "生日" : "选择时间", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
            // The month wheel holds 1-based months, so January shows as 1.
            int[] shown = {2020, 1, 1, 8, 5};
            int[] moved = {2021, 3, 15, 10, 30};
            for (int i = 0; i < 5; i++) {
                assertEquals(shown[i], wheel(i).getValue());
                wheel(i).setValue(moved[i]);
            }
            click(AlertDialog.BUTTON_POSITIVE);
            // The string has date parts only, as yyyy-MM-dd, while the Date keeps the hour and
            // minute.
            assertEquals(Arrays.asList("2021-03-15", date(2021, 3, 15, 10, 30)), events);
        }
    }

    @Test
    public void cancelReportsNothing() {
        util.showPickerDate(activity, date(2020, 1, 1, 8, 5), listener);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).isCancelableOnTouchOutside());
        click(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertTrue(events.isEmpty());
    }

    @Test
    public void setRangeLimitsTheYearWheel() {
        // The start year 2030 is above the 2000–2010 range, so the year wheel is clamped to 2010
        // while the month and day stay as given.
        util.showPickerDate(activity, date(2030, 6, 10, 0, 0), 2000, 2010, listener);
        assertEquals(2000, wheel(0).getMinValue());
        assertEquals(2010, wheel(0).getMaxValue());
        assertEquals(2010, wheel(0).getValue());
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals("2010-06-10", events.get(0));
    }

    @Test
    public void dayWheelFollowsMonthLength() {
        util.showPickerDate(activity, date(2023, 1, 31, 0, 0), listener);
        assertEquals(31, wheel(2).getMaxValue());
        NumberPicker month = wheel(1);
        month.setValue(2);
        // Setting a NumberPicker value from code does not call its change listener, so the test
        // calls it through the shadow to act like a scroll.
        shadowOf(month).getOnValueChangeListener().onValueChange(month, 1, 2);
        // February 2023 has 28 days, so the day wheel's maximum drops to 28 and day 31 is reported
        // as the 28th.
        assertEquals(28, wheel(2).getMaxValue());
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals("2023-02-28", events.get(0));
    }
}
