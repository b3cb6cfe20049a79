/*
 * Wraps a handler on the same looper and runs its dispatch inside a try block that discards any
 * Exception; Errors still pass through.
 */
package com.zalterix.baseic_ui_frame.toast;

import android.os.Handler;
import android.os.Message;

/**
 * Stands in for a Toast's internal handler: hands every message on to the wrapped handler and
 * swallows what it throws (e.g. BadTokenException when the window is already gone), so a failing
 * toast cannot crash the app.
 */
public class SafelyHandlerWrapper extends Handler {
    private final Handler impl;

    public SafelyHandlerWrapper(Handler impl) {
        // Taking the wrapped handler's looper keeps messages on the thread that handler already
        // served.
        super(impl.getLooper());
        this.impl = impl;
    }

    @Override
    public void dispatchMessage(Message msg) {
        try {
            impl.dispatchMessage(msg);
        } catch (Exception e) {
        }
    }
}
