/*
 * Writes each client message to the Android debug log under the caller's tag.
 */
package ie.nordavex.extremepush.util;

import android.util.Log;

/**
 * The push client's log.
 */
public final class LogEventsUtils {

    private LogEventsUtils() {
    }

    public static void sendLogTextMessage(final String tag, final String message) {
        Log.d(tag, message);
    }
}
