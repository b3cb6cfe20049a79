/*
 * Five NumberPickers hold the whole state as raw numbers, with month running 1 to 12. Only the OK
 * handler turns them into a Date, through Calendar. A listener on the year and month wheels keeps
 * the day wheel's maximum equal to the month's length. setTime and setRange call the same update
 * directly, because a programmatic setValue does not fire the listener. Both the cancel button and
 * a dialog cancel report onTimeSelectCancel. A button press dismisses rather than cancels, so the
 * two reports never overlap.
 */
package com.zalterix.baseic_ui_frame.optionspickerview.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.zalterix.baseic_ui_frame.R;

import java.util.Calendar;
import java.util.Date;

/**
 * Year-month-day-hour-minute picker: five platform NumberPicker wheels in a dialog with a title
 * and cancel/confirm buttons.
 */
public class TimePickerView {

    // Year range used until setRange is called.
    private static final int DEFAULT_START_YEAR = 1900;
    private static final int DEFAULT_END_YEAR = 2100;

    private final AlertDialog dialog;

    /**
     * Wheel values are shown as they are: the month is 1-based and is converted to Calendar's
     * 0-based month on every read and write.
     */
    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;
    private final NumberPicker hour;
    private final NumberPicker minute;

    /**
     * Read only when a button is pressed or the dialog is cancelled, so the listener may be set
     * after show.
     */
    private OnTimeSelectListener timeSelectListener;

    /**
     * @param type only {@link Type#ALL} exists, so every picker shows all five wheels
     */
    public TimePickerView(Context context, Type type) {
        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        year = addWheel(wheels, DEFAULT_START_YEAR, DEFAULT_END_YEAR);
        month = addWheel(wheels, 1, 12);
        // Starts at 1..31; updateDays narrows the range once a year and month are set.
        day = addWheel(wheels, 1, 31);
        hour = addWheel(wheels, 0, 23);
        minute = addWheel(wheels, 0, 59);
        // The day wheel follows the month length of the chosen year and month.
        NumberPicker.OnValueChangeListener monthChanged = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        };
        year.setOnValueChangedListener(monthChanged);
        month.setOnValueChangedListener(monthChanged);
        dialog = new AlertDialog.Builder(context)
                .setView(wheels)
                .setNegativeButton(R.string.common_btn_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (timeSelectListener != null) {
                            timeSelectListener.onTimeSelectCancel();
                        }
                    }
                })
                .setPositiveButton(R.string.common_btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (timeSelectListener != null) {
                            Calendar calendar = Calendar.getInstance();
                            // clear() zeroes every field first, so seconds and milliseconds come
                            // out as 0 rather than the current ones.
                            calendar.clear();
                            // Month wheel 3 becomes Calendar month 2. The time is read in the
                            // default time zone.
                            calendar.set(year.getValue(), month.getValue() - 1, day.getValue(),
                                    hour.getValue(), minute.getValue());
                            timeSelectListener.onTimeSelect(calendar.getTime());
                        }
                    }
                })
                .create();
        // Back press or a touch outside (when cancelable) counts as cancel too.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (timeSelectListener != null) {
                    timeSelectListener.onTimeSelectCancel();
                }
            }
        });
    }

    private static NumberPicker addWheel(LinearLayout parent, int min, int max) {
        NumberPicker wheel = new NumberPicker(parent.getContext());
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        // Not cyclic until setCyclic says so; this also makes setValue clamp instead of wrap.
        wheel.setWrapSelectorWheel(false);
        // A width of 0 with a weight of 1 gives all five wheels equal width.
        parent.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Day 1 keeps the lenient Calendar from rolling into the next month, which a leftover day
        // of 31 would do for a 30-day month.
        calendar.set(year.getValue(), month.getValue() - 1, 1);
        // NumberPicker lowers the current value when the maximum drops below it, e.g. day 31
        // becomes 28 on a switch to a non-leap February.
        day.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /**
     * Moves the wheels to the given time; null means now. A year outside the range is clamped.
     */
    public void setTime(Date date) {
        // getInstance() already holds the current time, which is used as it is when date is null.
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        year.setValue(calendar.get(Calendar.YEAR));
        month.setValue(calendar.get(Calendar.MONTH) + 1);
        // Must come before day.setValue: with a maximum of 28 left over from February, day 31
        // would otherwise be clamped to 28.
        updateDays();
        day.setValue(calendar.get(Calendar.DAY_OF_MONTH));
        hour.setValue(calendar.get(Calendar.HOUR_OF_DAY));
        minute.setValue(calendar.get(Calendar.MINUTE));
    }

    /**
     * Limits the year wheel to startYear..endYear.
     */
    public void setRange(int startYear, int endYear) {
        year.setMinValue(startYear);
        year.setMaxValue(endYear);
        // Needed because the year may have been clamped into the new range, and that change does
        // not fire the listener.
        updateDays();
    }

    public void setCyclic(boolean cyclic) {
        // Applies to all five wheels together; there is no per-wheel setting.
        year.setWrapSelectorWheel(cyclic);
        month.setWrapSelectorWheel(cyclic);
        day.setWrapSelectorWheel(cyclic);
        hour.setWrapSelectorWheel(cyclic);
        minute.setWrapSelectorWheel(cyclic);
    }

    public void setCancelable(boolean cancelable) {
        // Back press and outside touch are switched on or off together.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
    }

    public void setTitle(String title) {
        dialog.setTitle(title);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.timeSelectListener = listener;
    }

    public void show() {
        dialog.show();
    }

    /**
     * Which wheels the picker shows; ALL = year, month, day, hour and minute.
     */
    public enum Type {
        ALL
    }

    /**
     * onTimeSelect gets the chosen time on confirm; onTimeSelectCancel is called on cancel.
     */
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);

        void onTimeSelectCancel();
    }
}
