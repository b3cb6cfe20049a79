/*
 * Has one abstract method, so a lambda or method reference can implement it.
 */
package com.zalterix.baseic_ui_frame.optionspickerview.pickerview.listener;

import com.zalterix.baseic_ui_frame.optionspickerview.pickerview.bean.Children;

/**
 * Receives the item chosen in the one-column option picker.
 */
public interface PickerOneCallBackListener {

    void onSuccess(Children children);
}
