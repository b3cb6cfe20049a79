/*
 * Checks how LanguageUtils reads the device language, sorts it into English, Chinese or other, and
 * switches the app's language. Results are cached in static fields, so clearCache resets them
 * before each test; otherwise one test's language would leak into the next. Device locales come
 * from Robolectric qualifiers, and a host activity registered with AppManager lets the restart
 * path be checked.
 */
package com.zalterix.basic_frame.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.zalterix.basic_frame.application.AppManager;
import com.zalterix.basic_frame.mvpbase.BaseActivity;
import com.zalterix.basic_frame.mvpbase.BasePresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LanguageUtilsTest {
    /**
     * A minimal activity built on the framework's base class, so it registers with AppManager as
     * the current context. It needs no contract or presenter.
     */
    public static class HostActivity extends BaseActivity {
        @Override
        public Object getContract() {
            return null;
        }

        @Override
        public BasePresenter getPresenter() {
            return null;
        }
    }

    @Before
    public void clearCache() {
        // These names must match the static fields in LanguageUtils; if those are renamed, this
        // reflection fails.
        ReflectionHelpers.setStaticField(LanguageUtils.class, "currentLanguage", null);
        ReflectionHelpers.setStaticField(LanguageUtils.class, "currentLanguageSwitch", null);
    }

    @Test
    @Config(qualifiers = "en-rUS")
    public void englishDeviceIsNotOther() {
        assertEquals("en_US", LanguageUtils.getSystemLanguage());
        assertFalse(LanguageUtils.isOtherLanguage());
        assertEquals("en_US", LanguageUtils.getAppCurrentLanguage(false));
        assertTrue(LanguageUtils.isEnglish());
    }

    @Test
    @Config(qualifiers = "zh-rTW")
    public void traditionalChineseUntilSwitchedByHand() {
        // The zh-TW device is reported as HK_TW and is not treated as other or English.
        assertEquals("HK_TW", LanguageUtils.getSystemLanguage());
        assertFalse(LanguageUtils.isOtherLanguage());
        assertEquals("HK_TW", LanguageUtils.getAppCurrentLanguage(true));
        assertFalse(LanguageUtils.isEnglish());
        // a manual switch is what the next screen asks for
        LanguageUtils.changeAppLanguage("en", RuntimeEnvironment.getApplication());
        // Passing true returns the language chosen by hand, here English, and the context built
        // for it uses that locale.
        Context next = LanguageUtils.changeAppLanguage(LanguageUtils.getAppCurrentLanguage(true), RuntimeEnvironment.getApplication());
        assertEquals(Locale.ENGLISH, next.getResources().getConfiguration().getLocales().get(0));
    }

    @Test
    @Config(qualifiers = "fr-rFR")
    public void otherLanguage() {
        assertEquals("fr_FR", LanguageUtils.getSystemLanguage());
        // French falls outside the handled languages and counts as other.
        assertTrue(LanguageUtils.isOtherLanguage());
    }

    @Test
    public void changeAppLanguageGivesContextInNewLocale() {
        Context app = RuntimeEnvironment.getApplication();
        Context en = LanguageUtils.changeAppLanguage("en", app);
        assertEquals(Locale.ENGLISH, en.getResources().getConfiguration().getLocales().get(0));
        assertTrue(LanguageUtils.isEnglish());

        Context zh = LanguageUtils.changeAppLanguage("zh_CN", app);
        assertEquals(Locale.SIMPLIFIED_CHINESE, zh.getResources().getConfiguration().getLocales().get(0));
        // The language just set is what getAppCurrentLanguage reports.
        assertEquals("zh_CN", LanguageUtils.getAppCurrentLanguage(false));
        assertFalse(LanguageUtils.isEnglish());
    }

    @Test
    public void changeLanguageRestartsIntoGivenActivity() {
        ActivityController<HostActivity> controller = Robolectric.buildActivity(HostActivity.class).setup();
        HostActivity activity = controller.get();
        assertSame(activity, AppManager.getAppManager().getNowContext());

        // The switch finishes the current activity, makes the application the current context, and
        // starts the given class as a new, cleared task.
        LanguageUtils.changeLanguage("en", HostActivity.class);

        assertTrue(activity.isFinishing());
        assertSame(RuntimeEnvironment.getApplication(), AppManager.getAppManager().getNowContext());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HostActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, started.getFlags());
        assertTrue(LanguageUtils.isEnglish());
        // Destroys the finished activity so its lifecycle ends.
        controller.destroy();
    }
}
