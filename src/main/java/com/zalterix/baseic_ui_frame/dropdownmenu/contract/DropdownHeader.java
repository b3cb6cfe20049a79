/*
 * Contract for a dropdown header that receives chosen items, open or closed state changes, and a
 * color, and accepts a show listener.
 */
package com.zalterix.baseic_ui_frame.dropdownmenu.contract;

import com.zalterix.baseic_ui_frame.dropdownmenu.listener.OnChooseListener;
import com.zalterix.baseic_ui_frame.dropdownmenu.listener.OnSetColor;
import com.zalterix.baseic_ui_frame.dropdownmenu.listener.OnShowListener;
import com.zalterix.baseic_ui_frame.dropdownmenu.listener.OnStateChangeListener;

/***
 * 筛选视图Header类
 */
public interface DropdownHeader<T> extends OnChooseListener<T>,
        OnStateChangeListener, OnSetColor {

    /**
     * The implementer decides which user action fires the listener; TextViewHeader fires it on
     * click.
     */
    void setupShowListener(OnShowListener listener);
}
