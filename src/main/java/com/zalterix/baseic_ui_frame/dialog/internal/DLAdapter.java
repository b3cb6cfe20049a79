/*
 * Declares one callback through which an implementer is handed a MaterialDialog.
 */
package com.zalterix.baseic_ui_frame.dialog.internal;

import com.zalterix.baseic_ui_frame.dialog.MaterialDialog;

public interface DLAdapter {
    void setDialog(MaterialDialog dialog);
}
