/*
 * Callback that receives the sheet layout that was dismissed.
 */
package com.zalterix.baseic_ui_frame.bottomsheet;

public interface OnSheetDismissedListener {
    void onDismissed(PHBottomSheetLayout bottomSheetLayout);
}
