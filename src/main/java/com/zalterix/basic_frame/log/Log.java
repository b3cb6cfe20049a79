/*
 * Sends warning and error messages to the Android log, all under one fixed tag.
 */
package com.zalterix.basic_frame.log;

/**
 * 日志工具，写入 Android 日志
 */
public class Log {
    private static final String TAG = "basic_frame";

    public static void w(String msg) {
        android.util.Log.w(TAG, msg);
    }

    public static void e(String msg) {
        android.util.Log.e(TAG, msg);
    }
}
