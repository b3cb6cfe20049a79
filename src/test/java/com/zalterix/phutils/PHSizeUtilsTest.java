package com.zalterix.phutils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class PHSizeUtilsTest {
    @Test
    public void designUnitsFollowScreenWidth() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(1080, PHSizeUtils.mm2px(context, 750));
        assertEquals(173, PHSizeUtils.mm2px(context, 120f));
    }

    @Test
    public void dpAndSpFollowDensity() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(36, PHSizeUtils.dp2px(context, 12f));
        assertEquals(36, PHSizeUtils.sp2px(context, 12));
        assertEquals(12, PHSizeUtils.px2sp(context, 36));
    }
}
