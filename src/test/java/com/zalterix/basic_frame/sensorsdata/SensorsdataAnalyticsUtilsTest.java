/*
 * Covers tracking and id handling in the analytics wrapper. A tracked event must carry its name,
 * the login id as distinct id, the anonymous id taken before login, the properties given, and the
 * app's label as appName. Running init again must not create a new anonymous id.
 */
package com.zalterix.basic_frame.sensorsdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/**
 * Events tracked through SensorsdataAnalyticsUtils, read back from the SDK's local events file.
 */
@RunWith(RobolectricTestRunner.class)
public class SensorsdataAnalyticsUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void trackedEventCarriesItsPropertiesAppNameAndLoginId() throws Exception {
        SensorsdataAnalyticsUtils.init(context);
        String anonymousId = SensorsdataAnalyticsUtils.getAnonymousId();
        SensorsdataAnalyticsUtils.login("user-7");
        SensorsdataAnalyticsUtils.track("disable_app", new JSONObject().put("package", "com.example.demo"));

        // Each line of the file is parsed as one JSON event, and the last line is the most recent
        // one.
        List<String> lines = Files.readAllLines(new File(context.getFilesDir(), SensorsDataAPI.EVENTS_FILE).toPath());
        JSONObject event = new JSONObject(lines.get(lines.size() - 1));
        assertEquals("disable_app", event.getString("event"));
        assertEquals("user-7", event.getString("distinct_id"));
        // The anonymous id read before login is still sent after it, alongside the login id.
        assertEquals(anonymousId, event.getString("anonymous_id"));
        JSONObject properties = event.getJSONObject("properties");
        assertEquals("com.example.demo", properties.getString("package"));
        // appName is added by the wrapper from the application label; the caller only passed the
        // package property.
        assertEquals(context.getApplicationInfo().loadLabel(context.getPackageManager()).toString(),
                properties.getString("appName"));
    }

    @Test
    public void anonymousIdIsMadeOnceAndKeptAcrossInit() {
        SensorsdataAnalyticsUtils.init(context);
        String anonymousId = SensorsdataAnalyticsUtils.getAnonymousId();
        SensorsdataAnalyticsUtils.init(context);

        assertFalse(anonymousId.isEmpty());
        assertEquals(anonymousId, SensorsdataAnalyticsUtils.getAnonymousId());
    }
}
