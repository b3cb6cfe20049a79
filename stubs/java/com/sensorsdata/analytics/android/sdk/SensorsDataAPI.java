// Stand-in for the SensorsData analytics SDK (com.sensorsdata.analytics.android.sdk), which no
// registry serves: only the members SensorsdataAnalyticsUtils calls, written from its callers.
package com.sensorsdata.analytics.android.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.UUID;

/**
 * Records analytics events for this install. There is no server here, so each event, with its
 * properties merged over the super properties, is appended as one JSON line to
 * {@link #EVENTS_FILE} in the app's files dir, where the app and its tests can read it. The
 * anonymous id (made once per install), the login id and the super properties are kept in
 * SharedPreferences. AutoTrack records $AppStart, $AppEnd and $AppViewScreen from the activity
 * lifecycle; $AppClick needs click hooks this stand-in does not have.
 */
public class SensorsDataAPI {
    /** Events file in Context.getFilesDir(), one JSON object per line. */
    public static final String EVENTS_FILE = "sensorsdata_events.jsonl";
    static final int AUTO_TRACK_APP_START = 1;
    static final int AUTO_TRACK_APP_END = 2;
    static final int AUTO_TRACK_APP_VIEW_SCREEN = 8;
    private static final String TAG = "SA.SensorsDataAPI";
    private static final String PREFS_NAME = "com.sensorsdata.analytics.android.sdk.SensorsDataAPI";
    private static final String KEY_ANONYMOUS_ID = "anonymous_id";
    private static final String KEY_LOGIN_ID = "login_id";
    private static final String KEY_SUPER_PROPERTIES = "super_properties";

    private static SensorsDataAPI sInstance;

    private final Context context;
    private final SAConfigOptions options;
    private final SharedPreferences preferences;
    private int startedActivities;

    private SensorsDataAPI(Context context, SAConfigOptions options) {
        this.context = context;
        this.options = options;
        this.preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Makes the instance {@link #sharedInstance()} returns and starts the AutoTrack and crash
     * recording the options ask for.
     */
    public static void startWithConfigOptions(Context context, SAConfigOptions options) {
        SensorsDataAPI api = new SensorsDataAPI(context.getApplicationContext(), options);
        sInstance = api;
        if (options.autoTrackEventType != 0 && api.context instanceof Application) {
            ((Application) api.context).registerActivityLifecycleCallbacks(api.new AutoTracker());
        }
        if (options.trackAppCrash) {
            final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
                StringWriter stackTrace = new StringWriter();
                throwable.printStackTrace(new PrintWriter(stackTrace));
                api.track("AppCrashed", properties("app_crashed_reason", stackTrace.toString()));
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            });
        }
    }

    public static SensorsDataAPI sharedInstance() {
        // Null until startWithConfigOptions has run; the SensorsData SDK instead returns an empty
        // implementation that does nothing.
        return sInstance;
    }

    /**
     * Adds these properties to those every later event carries; an event's own properties win.
     */
    public synchronized void registerSuperProperties(JSONObject superProperties) {
        try {
            JSONObject merged = new JSONObject(preferences.getString(KEY_SUPER_PROPERTIES, "{}"));
            putAll(merged, superProperties);
            preferences.edit().putString(KEY_SUPER_PROPERTIES, merged.toString()).apply();
        } catch (JSONException e) {
            Log.e(TAG, "registerSuperProperties failed", e);
        }
    }

    /**
     * Records the event with the time, the ids and its properties merged over the super properties.
     */
    public synchronized void track(String eventName, JSONObject properties) {
        try {
            JSONObject merged = new JSONObject(preferences.getString(KEY_SUPER_PROPERTIES, "{}"));
            putAll(merged, properties);
            String loginId = preferences.getString(KEY_LOGIN_ID, null);
            JSONObject event = new JSONObject();
            event.put("event", eventName);
            event.put("time", System.currentTimeMillis());
            event.put("distinct_id", loginId != null ? loginId : getAnonymousId());
            event.put("anonymous_id", getAnonymousId());
            event.put("login_id", loginId);
            event.put("server_url", options.serverUrl);
            event.put("properties", merged);
            // Each event is appended to the local file at once; the SDK instead queues events,
            // adds preset properties such as the OS and app version, and uploads them to the
            // server URL.
            try (Writer writer = new OutputStreamWriter(new FileOutputStream(
                    new File(context.getFilesDir(), EVENTS_FILE), true), StandardCharsets.UTF_8)) {
                writer.write(event.toString());
                writer.write('\n');
            }
            if (options.logEnabled) {
                Log.i(TAG, event.toString());
            }
        } catch (JSONException | IOException e) {
            Log.e(TAG, "track " + eventName + " failed", e);
        }
    }

    /**
     * Later events carry this login id as their distinct_id.
     */
    public void login(String loginId) {
        // Only stores the id; the SensorsData SDK also records a $SignUp event when the login id
        // changes.
        preferences.edit().putString(KEY_LOGIN_ID, loginId).apply();
    }

    /**
     * The id made for this install on first use and kept from then on.
     */
    public synchronized String getAnonymousId() {
        String anonymousId = preferences.getString(KEY_ANONYMOUS_ID, null);
        if (anonymousId == null) {
            // Always a random UUID here, where the SDK by default first uses the Android ID.
            anonymousId = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_ANONYMOUS_ID, anonymousId).apply();
        }
        return anonymousId;
    }

    private static void putAll(JSONObject target, JSONObject source) throws JSONException {
        if (source == null) {
            return;
        }
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            target.put(key, source.get(key));
        }
    }

    private static JSONObject properties(String key, Object value) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(key, value);
        } catch (JSONException e) {
            Log.e(TAG, "properties failed", e);
        }
        return properties;
    }

    /**
     * $AppStart when the first activity starts, $AppEnd when the last one stops, $AppViewScreen on
     * each resume, each if its bit is set.
     */
    private final class AutoTracker implements Application.ActivityLifecycleCallbacks {
        private boolean enabled(int type) {
            return (options.autoTrackEventType & type) != 0;
        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (startedActivities++ == 0 && enabled(AUTO_TRACK_APP_START)) {
                track("$AppStart", null);
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (enabled(AUTO_TRACK_APP_VIEW_SCREEN)) {
                track("$AppViewScreen", properties("$screen_name", activity.getClass().getName()));
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // $AppEnd is recorded at once when the count drops to zero; the SDK waits out its
            // session interval before sending it.
            if (--startedActivities == 0 && enabled(AUTO_TRACK_APP_END)) {
                track("$AppEnd", null);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
