/*
 * Starts the ARouter routing library with the given Application; call it once before any route is
 * used.
 */
package com.zalterix.basic_frame.utils;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * ARoute
 */
public class ARouteUtils {
    /**
     * 初始化 ARouter
     */
    public static void initRoute(Application application) {
        ARouter.init(application);
    }
}
