/*
 * Data each tab supplies: a title, selected and unselected icons typed as Object, and a string
 * from getLottieRes.
 */
package com.dalranix.systemappmanage.tab.listener;

public interface CustomTabEntity {
    String getTabTitle();

    Object getTabSelectedIcon();

    Object getTabUnselectedIcon();

    String getLottieRes();
}
