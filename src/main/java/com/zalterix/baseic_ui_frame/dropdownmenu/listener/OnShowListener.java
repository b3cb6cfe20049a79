/*
 * Callback that receives the view that asked to show a dropdown.
 */
package com.zalterix.baseic_ui_frame.dropdownmenu.listener;

import android.view.View;

public interface OnShowListener {

    void onShow(View view);
}
