/*
 * Logging facade whose tagged methods have empty bodies, so every call, with or without a tag,
 * does nothing. The one-argument forms only forward the message under the fixed default tag.
 */
package com.zalterix.baseic_ui_frame.camera.util;

/**
 * 日志打印工具类（日志输出已关闭）
 */
public class CameraLogUtil {

    private static final String DEFAULT_TAG = "CJT";

    /**
     * The empty body means any tag or message, including null, has no effect.
     */
    public static void i(String TAG, String msg) {
    }


    public static void v(String TAG, String msg) {
    }


    public static void d(String TAG, String msg) {
    }


    public static void e(String TAG, String msg) {
    }


    public static void i(String msg) {
        i(DEFAULT_TAG, msg);
    }


    public static void v(String msg) {
        v(DEFAULT_TAG, msg);
    }

    public static void d(String msg) {
        d(DEFAULT_TAG, msg);
    }


    public static void e(String msg) {
        e(DEFAULT_TAG, msg);
    }

}
