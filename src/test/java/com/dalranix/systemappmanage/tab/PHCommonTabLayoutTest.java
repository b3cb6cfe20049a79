/*
 * Checks how PHCommonTabLayout reacts to taps. A tap on another tab reports a selection, a tap on
 * the current tab reports a reselection, and each change of state resets the icons of the tabs it
 * affects. The setImageRes override records the icon resources it is given instead of loading
 * them.
 */
package com.dalranix.systemappmanage.tab;

import static org.junit.Assert.*;

import android.widget.ImageView;

import com.dalranix.systemappmanage.MainTabEntity;
import com.dalranix.systemappmanage.tab.listener.CustomTabEntity;
import com.dalranix.systemappmanage.tab.listener.OnTabSelectListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PHCommonTabLayoutTest {

    @Test
    public void tapSelectsANewTabOrReselectsTheCurrentOneAndIconsFollowTheState() {
        List<Object> icons = new ArrayList<>();
        List<String> events = new ArrayList<>();
        PHCommonTabLayout tabs = new PHCommonTabLayout(RuntimeEnvironment.getApplication()) {
            @Override
            public void setImageRes(ImageView imageView, Object res) {
                icons.add(res);
            }
        };
        tabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override public void onTabSelect(int position) { events.add("select " + position); }
            @Override public void onTabReselect(int position) { events.add("reselect " + position); }
        });
        ArrayList<CustomTabEntity> data = new ArrayList<>();
        // The third and fourth numbers act as the selected and unselected icons, as the icon lists
        // asserted below show.
        data.add(new MainTabEntity("A", "", 1, 2));
        data.add(new MainTabEntity("B", "", 3, 4));
        tabs.setTabData(data);
        // After the data is set, tab A is selected by default and gets its selected icon 1, while
        // B gets its unselected icon 4.
        assertEquals(Arrays.asList(1, 4), icons);
        icons.clear();
        tabs.getChildAt(1).performClick();
        tabs.getChildAt(1).performClick();
        // The first tap swaps the icons, A to 2 and B to 3; the second tap on the already selected
        // B adds no icons.
        assertEquals(Arrays.asList(2, 3), icons);
        assertEquals(Arrays.asList("select 1", "reselect 1"), events);
    }
}
