/*
 * Returns true as soon as any one of eight fixed su locations exists as a file. It checks presence
 * only and never runs su.
 */
package com.dalranix.systemappmanage.utils;

import android.os.Environment;

import java.io.File;

/**
 * 判断设备是否已root：在root工具通常安装su的位置查找su文件。
 * /system 和 /data 取自 Environment（即设备的 ANDROID_ROOT、ANDROID_DATA）。
 */
public class RootUtil {

    public static boolean isDeviceRooted() {
        String system = Environment.getRootDirectory().getPath();
        String data = Environment.getDataDirectory().getPath();
        // Three paths sit under the system root, two are absolute, and three sit under the data
        // directory.
        String[] paths = {system + "/bin/su", system + "/xbin/su", system + "/sbin/su", "/sbin/su", "/su/bin/su",
                data + "/local/xbin/su", data + "/local/bin/su", data + "/local/su"};
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
