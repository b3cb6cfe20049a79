/*
 * Data holder for one bottom tab, holding its title, an animation resource name and the selected
 * and unselected icons, which the tab layout reads through CustomTabEntity.
 */
package com.dalranix.systemappmanage;

import com.dalranix.systemappmanage.tab.listener.CustomTabEntity;
import com.zalterix.phutils.PHUtils;

public class MainTabEntity implements CustomTabEntity {
    public String title;
    public String lottieRes;
    public Object selectedIcon;
    public Object unSelectedIcon;

    public MainTabEntity(String title, String lottieRes, Object selectedIcon, Object unSelectedIcon) {
        this.title = title;
        // A non-empty String icon on either side sets lottieRes to empty, so a string icon wins
        // over the animation; Integer icons, as MainActivity passes them, keep lottieRes as given.
        if ((selectedIcon instanceof  String && !PHUtils.isEmpty(selectedIcon))
                ||(unSelectedIcon instanceof String && !PHUtils.isEmpty(unSelectedIcon)) ) {
            this.lottieRes = "";
        } else {
            this.lottieRes = lottieRes;
        }
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public String getLottieRes() {
        return lottieRes;
    }

    @Override
    public Object getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public Object getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
