/*
 * Callback that receives the item picked from a dropdown.
 */
package com.zalterix.baseic_ui_frame.dropdownmenu.listener;

public interface OnChooseListener<T> {

    void onChoose(T item);
}
