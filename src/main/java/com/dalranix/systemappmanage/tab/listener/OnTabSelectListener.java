/*
 * Callback told the tab position on a new selection or a repeated selection.
 */
package com.dalranix.systemappmanage.tab.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);
    void onTabReselect(int position);
}
