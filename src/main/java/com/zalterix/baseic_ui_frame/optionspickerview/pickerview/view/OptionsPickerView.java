/*
 * A single NumberPicker holds the state. setPicker turns the list into display strings over values
 * 0 to n-1, and the OK button reports the wheel's value, which is therefore an index into that
 * list. Call setPicker before show or setSelectOptions, since until then the wheel spans only its
 * default range.
 */
package com.zalterix.baseic_ui_frame.optionspickerview.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.NumberPicker;

import com.zalterix.baseic_ui_frame.R;

import java.util.ArrayList;

/**
 * One-column option picker: a platform NumberPicker wheel in a dialog with a title and
 * cancel/confirm buttons. Each item is shown by its toString().
 */
public class OptionsPickerView<T> {

    private final AlertDialog dialog;

    private final NumberPicker wheel;

    /**
     * Read when OK is pressed, so the listener may be set even after show.
     */
    private OnOptionsSelectListener optionsSelectListener;

    public OptionsPickerView(Context context) {
        wheel = new NumberPicker(context);
        // Keeps the NumberPicker's inner text field from taking focus, so the wheel cannot be
        // edited from the keyboard.
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        dialog = new AlertDialog.Builder(context)
                .setView(wheel)
                .setNegativeButton(R.string.common_btn_cancel, null)
                .setPositiveButton(R.string.common_btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (optionsSelectListener != null) {
                            // For options A, B, C with C showing, this passes 2.
                            optionsSelectListener.onOptionsSelect(wheel.getValue());
                        }
                    }
                })
                .create();
    }

    public void setPicker(ArrayList<T> options) {
        String[] names = new String[options.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(options.get(i));
        }
        // Displayed values must be cleared before the range shrinks, and set after it is final.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        // An empty list gives -1 here, which NumberPicker rejects, so the options need at least
        // one item. Three items give a range of 0 to 2.
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
    }

    public void setCyclic(boolean cyclic) {
        wheel.setWrapSelectorWheel(cyclic);
    }

    public void setSelectOptions(int option) {
        // Expects an index into the setPicker list. NumberPicker clamps an out-of-range value, or
        // wraps it after setCyclic(true).
        wheel.setValue(option);
    }

    public void setTitle(String title) {
        dialog.setTitle(title);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.optionsSelectListener = listener;
    }

    public void show() {
        dialog.show();
    }

    /**
     * Called with the chosen index when the user confirms.
     */
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1);
    }
}
