/*
 * The two onSuccess overloads make this a two-method interface, so implementers must write both
 * and cannot use a lambda.
 */
package com.zalterix.baseic_ui_frame.optionspickerview.pickerview.listener;

import java.util.Date;

/**
 * Receives the date chosen in the time picker; both methods are called on each selection,
 * first with the "yyyy-MM-dd" string, then with the full Date.
 */
public interface PickerDateCallBackListener {

    void onSuccess(String date);

    void onSuccess(Date date);
}
