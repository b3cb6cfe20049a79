/*
 * Callbacks for a tab being chosen, or chosen again, by position.
 */
package com.zalterix.baseic_ui_frame.tab.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);
    void onTabReselect(int position);
}
