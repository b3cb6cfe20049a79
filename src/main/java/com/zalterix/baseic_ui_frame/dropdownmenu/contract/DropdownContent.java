/*
 * Contract for dropdown content that builds its view, reports picked items through the passed
 * listener, and accepts a color.
 */
package com.zalterix.baseic_ui_frame.dropdownmenu.contract;

import android.view.View;

import com.zalterix.baseic_ui_frame.dropdownmenu.listener.OnChooseListener;
import com.zalterix.baseic_ui_frame.dropdownmenu.listener.OnSetColor;

/***
 * Tab弹出的界面的调用
 */
public interface DropdownContent<T> extends OnSetColor {
    View onCreateDropdownView(OnChooseListener<T> listener);
}
