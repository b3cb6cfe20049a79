// Stand-in for the SensorsData analytics SDK (com.sensorsdata.analytics.android.sdk), which no
// registry serves: only the members SensorsdataAnalyticsUtils calls, written from its callers.
package com.sensorsdata.analytics.android.sdk;

/**
 * Start-up options for {@link SensorsDataAPI}: the server address, which AutoTrack events to record
 * (a mask of {@link SensorsDataAPI}'s AUTO_TRACK_* bits), whether events are logged, and whether
 * app crashes are recorded.
 */
public final class SAConfigOptions {
    /**
     * Only copied into each recorded event as server_url; nothing is sent to it, unlike the
     * SensorsData SDK.
     */
    final String serverUrl;
    int autoTrackEventType;
    boolean logEnabled;
    boolean trackAppCrash;

    public SAConfigOptions(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public SAConfigOptions setAutoTrackEventType(int eventType) {
        this.autoTrackEventType = eventType;
        return this;
    }

    public SAConfigOptions enableLog(boolean enableLog) {
        this.logEnabled = enableLog;
        return this;
    }

    public SAConfigOptions enableTrackAppCrash() {
        this.trackAppCrash = true;
        return this;
    }
}
