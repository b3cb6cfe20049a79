/*
 * Supplies a tab's title plus its selected and unselected icons.
 */
package com.zalterix.baseic_ui_frame.tab.listener;

public interface CustomTabEntity {
    String getTabTitle();

    Object getTabSelectedIcon();

    Object getTabUnselectedIcon();
}
