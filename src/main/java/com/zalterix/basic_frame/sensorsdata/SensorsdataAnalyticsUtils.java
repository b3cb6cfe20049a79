/*
 * Sets up the SensorsDataAPI analytics SDK once, then passes events, login IDs and anonymous-ID
 * lookups to its shared instance. init picks the server URL from the running app's debuggable
 * flag, starts the SDK with crash tracking on and logging off, and registers the app's label as a
 * property sent with every event. init must run before track, login or getAnonymousId, because
 * those read SensorsDataAPI.sharedInstance() and this class holds no state of its own.
 */
package com.zalterix.basic_frame.sensorsdata;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

/**
 * 神策数据统计工具类
 * Sensorsdata analytics utils.
 */
public class SensorsdataAnalyticsUtils {

    //服务器的调试地址
    static final String SA_SERVER_URL_DEBUG = "https://sa-api.analytics.example/sa?project=default&token=******";

    //服务器的线上地址
    static final String SA_SERVER_URL_RELEASE = "https://sa-api.analytics.example/sa?project=default&token=******";


    //在Application中调用init方法初始化SDK
    public static void init(Context context) {
        // Any failure while configuring or starting the SDK is printed and swallowed, so init
        // never throws and the app keeps starting without analytics.
        try {
            //isDebugMode获取当前运行模式
            String saServerUrl = isDebugMode(context) ? SA_SERVER_URL_DEBUG : SA_SERVER_URL_RELEASE;

            SAConfigOptions saConfigOptions = new SAConfigOptions(saServerUrl);
            // 打开自动采集, 并指定追踪哪些 AutoTrack 事件（15 为全部四类事件）
            saConfigOptions.setAutoTrackEventType(15)
                    // 关闭 Log
                    .enableLog(false)
                    // 打开 AppCrash 监控
                    .enableTrackAppCrash();
            SensorsDataAPI.startWithConfigOptions(context, saConfigOptions);

            //注册公共属性
            JSONObject properties = new JSONObject();
            // This runs after startWithConfigOptions because registerSuperProperties goes through
            // the started shared instance; when getAppName fails, an empty label is sent.
            properties.put("appName", getAppName(context));
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the launcher label, or an empty string for a null context, a missing PackageManager
     * or any lookup error.
     */
    private static CharSequence getAppName(Context context) {
        if (context == null) {
            return "";
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                return "";
            }
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return applicationInfo.loadLabel(packageManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    //该方法主要是获取当前的运行环境，可调试时返回true
    private static boolean isDebugMode(Context context) {
        // A null context ends up in the catch and yields false, so the release URL is chosen.
        try {
            ApplicationInfo info = context.getApplicationInfo();
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 提交自定义事件
     *
     * @param eventName  eventName
     * @param properties properties
     */
    public static void track(String eventName, JSONObject properties) {
        SensorsDataAPI.sharedInstance().track(eventName, properties);
    }

    /**
     * 登录接口设置唯一ID
     *
     * @param id id
     */
    public static void login(String id) {
        SensorsDataAPI.sharedInstance().login(id);
    }

    /**
     * 获取当前ID（没设置登录则返回匿名ID）
     *
     * @return id
     */
    public static String getAnonymousId() {
        return SensorsDataAPI.sharedInstance().getAnonymousId();
    }
}
