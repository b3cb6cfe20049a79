/*
 * Reads the device and app locale and switches the app language among English, Traditional Chinese
 * and Simplified Chinese. Locale strings are reduced to the tags "en…", "HK_TW" and "zh_CN".
 * getAppCurrentLanguage caches its first reading in two static fields, and changeAppLanguage later
 * overwrites them. changeLanguage applies the new locale, finishes every activity through
 * AppManager and starts the given activity in a fresh task.
 */
package com.zalterix.basic_frame.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import com.zalterix.basic_frame.application.AppManager;
import com.zalterix.basic_frame.log.Log;

import java.util.Locale;

/**
 * 多语言切换
 */
public class LanguageUtils {
    /**
     * 缓存当前手机的系统语言
     */
    private static String currentLanguage;
    /**
     * 缓存手动选择的语言语言
     */
    private static String currentLanguageSwitch;

    /**
     * 获取当前系统语言
     *
     * @return 系统语言 字符串
     */
    public static String getSystemLanguage() {
        String currentSystemLanguage;
        // 获取手机系统语言
        Locale locale = Resources.getSystem().getConfiguration().locale;
        // 获取当前系统语言
        currentSystemLanguage = locale.toString();
        // Locale.toString gives forms such as "zh_TW" or "en_US". Hong Kong and Taiwan collapse to
        // one tag, e.g. "zh_TW_#Hant" becomes "HK_TW", while other locales pass through unchanged.
        if (currentSystemLanguage.contains("zh_HK") || currentSystemLanguage.contains("zh_TW"))
            currentSystemLanguage = "HK_TW";
        if (currentSystemLanguage.contains("zh_CN"))
            currentSystemLanguage = "zh_CN";

        return currentSystemLanguage;
    }

    /**
     * 默认获取当前操作系统语言
     * 如果手动切换会获取手动切换的
     *
     * @return 当期APP的API语言 字符串
     */
    public static String getAppCurrentLanguage(boolean isSwitch) {
        // The locale is read only on the first call; later calls return the cached value until
        // setCurrentLanguage replaces it.
        if (currentLanguage == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                currentLanguage = AppManager.getAppManager().getAppContext().getResources()
                        .getConfiguration().getLocales().get(0).toString();
            } else {
                currentLanguage = AppManager.getAppManager().getAppContext().getResources()
                        .getConfiguration().locale.toString();
            }

            // For zh_HK or zh_TW only currentLanguageSwitch becomes "HK_TW", while currentLanguage
            // keeps the raw string such as "zh_HK", so the two fields differ until a language is
            // chosen.
            if (currentLanguage.contains("zh_HK") || currentLanguage.contains("zh_TW"))
                currentLanguageSwitch = "HK_TW";
            if (currentLanguage.contains("zh_CN"))
                currentLanguage = "zh_CN";
        }
        // With isSwitch false, or when no switch value has been set, the cached currentLanguage is
        // returned.
        if (isSwitch && currentLanguageSwitch != null) {
            return currentLanguageSwitch;
        }
        return currentLanguage;
    }

    //判断当前语言是否不属于 英 中 繁体
    public static boolean isOtherLanguage() {
        String currentSystemLanguage = getSystemLanguage();
        // Returns true for e.g. "fr_FR"; any "en" prefix, "HK_TW" or "zh_CN" counts as a supported
        // language.
        return !currentSystemLanguage.startsWith("en") &&
                !"HK_TW".equals(currentSystemLanguage) &&
                !"zh_CN".equals(currentSystemLanguage);
    }

    //判断当前语言是否为 英 语
    public static boolean isEnglish() {
        // Uses contains rather than startsWith, so any cached value containing "en" counts as
        // English.
        return getAppCurrentLanguage(false).contains("en");
    }

    /**
     * 改变App语言
     *
     * @param newLocale 新语言
     */
    public static Context changeAppLanguage(String newLocale, Context context) {

        setCurrentLanguage(newLocale);
        // 本地语言设置
        Resources resources = AppManager.getAppManager().getAppContext().getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // 获得设置对象
        Locale myLocale = null;
        // The checks run in order; a value matching none of the three leaves myLocale null, and
        // that null is still applied to the configuration.
        if (newLocale.contains("en")) {
            myLocale = Locale.ENGLISH;
        } else if (newLocale.contains("HK_TW")) {
            myLocale = Locale.TRADITIONAL_CHINESE;
        } else if (newLocale.contains("zh_CN")) {
            myLocale = Locale.SIMPLIFIED_CHINESE;
        }
        // Android 4.2 (API 17) 及以上，configuration.locale已过期，
        // 推荐使用Context的createConfigurationContext(configuration);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(myLocale); // API 17才能配置，否则只能配置其locale属性
            // On API 17 and above, a context carrying the new configuration is returned, so
            // callers must use the returned context for the locale to take effect.
            context = context.createConfigurationContext(configuration);
        } else {
            configuration.locale = myLocale;
            resources.updateConfiguration(configuration, dm);
            // Below API 17 the app-wide Resources are updated directly, and the passed context is
            // replaced by AppManager's current one.
            context = AppManager.getAppManager().getNowContext();
        }
        return context;
    }

    /**
     * Sets both cached fields, so getAppCurrentLanguage returns the new tag whether or not
     * isSwitch is set.
     */
    private static void setCurrentLanguage(String newLocale) {
        currentLanguage = newLocale;
        currentLanguageSwitch = newLocale;
    }

    /**
     * 改变语言包
     *
     * @param lang 各国语言
     */
    public static void changeLanguage(String lang, Class jumpActivity) {
        Log.w("设置语言:" + lang);
        //切换语言包，jumpActivity 是切换后要跳转到的页面的类对象
        changeAppLanguage(lang, AppManager.getAppManager().getNowContext());
        //结束所有的Activitiy
        AppManager.getAppManager().finishAllActivity();

        //重启activity
        Intent intentRe = new Intent(AppManager.getAppManager().getNowContext(), jumpActivity);
        // NEW_TASK together with CLEAR_TASK starts jumpActivity as the only activity of a fresh
        // task, so every screen is rebuilt under the new locale.
        intentRe.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        AppManager.getAppManager().getNowContext().startActivity(intentRe);
    }
}
