/*
 * Callback that receives a position together with its item, typed only as Object.
 */
package com.zalterix.baseic_ui_frame.marquee.recyclerviewmarquee.interfaces;

public interface CallBackItem {
    void callBackPosition(int position, Object item);
}
