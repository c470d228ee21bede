// Stand-in for the AppMetrica analytics SDK (an analytics service, not rebuilt): the served library
// refuses the app's placeholder API key at start-up, so this plain stand-in takes its place. It keeps
// the calls the app makes and writes each event to the log.
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public final class YandexMetrica {
    private static final String TAG = "AppMetrica";

    private YandexMetrica() {}

    public static void activate(Context context, YandexMetricaConfig config) {
        Log.i(TAG, "activated for " + context.getPackageName());
    }

    public static void enableActivityAutoTracking(Application application) {
        Log.i(TAG, "activity tracking on");
    }

    /**
     * Only logged here; AppMetrica sends events to its service.
     */
    public static void reportEvent(String eventName) {
        Log.i(TAG, "event: " + eventName);
    }

    public static void reportError(String groupIdentifier, String message) {
        Log.w(TAG, "error: " + groupIdentifier + ": " + message);
    }
}
