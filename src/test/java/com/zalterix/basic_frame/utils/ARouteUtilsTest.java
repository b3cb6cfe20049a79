/*
 * Checks that the routing helper initialises ARouter with the application, so the router instance
 * can be fetched afterwards.
 */
package com.zalterix.basic_frame.utils;

import static org.junit.Assert.assertNotNull;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ARouteUtilsTest {
    @Test
    public void initRoute() {
        ARouteUtils.initRoute(RuntimeEnvironment.getApplication());
        // getInstance throws InitException until init has run
        assertNotNull(ARouter.getInstance());
    }
}
