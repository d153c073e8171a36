/*
 * Runs for each delivered push: logs its action id and, when the push carries one, starts the
 * acknowledgement that also completes the wakeful intent.
 */
package ie.nordavex.extremepush.receivers;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import ie.nordavex.extremepush.network.XtremeRestClient;
import ie.nordavex.extremepush.util.LogEventsUtils;

/**
 * Receives the pushes cloud messaging delivers to the app and acknowledges each to the push
 * server.
 */
public class GCMReceiver extends WakefulBroadcastReceiver {

    private static final String TAG = "GCMReceiver";
    /** The push's data field holding the id its receipt is acknowledged with. */
    public static final String EXTRA_PUSH_ACTION_ID = "pushActionId";

    @Override
    public void onReceive(final Context context, final Intent intent) {
        final String actionId = intent.getStringExtra(EXTRA_PUSH_ACTION_ID);
        LogEventsUtils.sendLogTextMessage(TAG, "Push received: " + actionId);
        // onReceive runs on the main thread, whose looper acknowledgePush needs; a push without an
        // action id is only logged and is not acknowledged.
        if (actionId != null) {
            // The application context outlives this call, which the retries need.
            XtremeRestClient.acknowledgePush(context.getApplicationContext(), intent, actionId);
        }
    }
}
