/*
 * Holds one row of an app list as plain properties with getters and setters: a display number,
 * label, package name, launch activity name, system-app flag and version name. It implements
 * Serializable, so every field is part of its serialized form.
 */
package com.dalranix.systemappmanage;

import java.io.Serializable;

public class AppInfo implements Serializable {

    /**
     * Position shown in the row; the fragment numbers entries 1, 2, 3 and so on in load order.
     */
    private int appNum;

    private String appName;

    private String appPackeg;

    private String appActivity;

    private boolean isSystemApp;
    private String appVersion;

    public int getAppNum() {
        return appNum;
    }

    public void setAppNum(int appNum) {
        this.appNum = appNum;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppPackeg() {
        return appPackeg;
    }

    public void setAppPackeg(String appPackeg) {
        this.appPackeg = appPackeg;
    }

    public String getAppActivity() {
        return appActivity;
    }

    public void setAppActivity(String appActivity) {
        this.appActivity = appActivity;
    }

    public boolean isSystemApp() {
        return isSystemApp;
    }

    public void setSystemApp(boolean systemApp) {
        isSystemApp = systemApp;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
