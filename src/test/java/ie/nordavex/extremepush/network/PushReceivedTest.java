/*
 * Checks the acknowledgement of a cloud push. A RECEIVE broadcast carrying a pushActionId leads to
 * a push_received call with that action id. A 502, 503 or 504 answer is retried on the main looper
 * after SERVER_CONNECTION_TIMEOUT, and the delay doubles each time, up to
 * SERVER_CONNECTION_RETRIES retries; a 500 is not retried. The test moves time forward by idling
 * Robolectric's main looper, and it finds each handled answer by counting PushReceivedHandler's
 * log lines.
 */
package ie.nordavex.extremepush.network;

import static com.nordavex.leinster.AppRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.nordavex.leinster.AppRule;

import ie.nordavex.extremepush.config.ConnectionConfig;
import ie.nordavex.extremepush.util.SharedPrefUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

/** A cloud push reaching GCMReceiver is acknowledged, retried after gateway errors. */
@RunWith(RobolectricTestRunner.class)
public class PushReceivedTest {

    private static final String ACK = "/push/push_received";
    private static final long TIMEOUT = ConnectionConfig.SERVER_CONNECTION_TIMEOUT;

    @Rule
    public AppRule app = new AppRule();

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Retries wait on the main looper, so the time of its next scheduled task gives the delay of
     * the retry just scheduled.
     */
    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());

    @Before
    public void appHasRunOnce() {
        // The connector stores the app key when the app's main screen is first created.
        SharedPrefUtils.setAppKey(context, "YOUR_XTREMEPUSH_APP_KEY");
    }

    /**
     * The category is the app's package, so the broadcast is addressed to this app's receiver.
     */
    private void deliverPush() {
        context.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .addCategory(context.getPackageName()).putExtra("pushActionId", "push-301"));
    }

    /** Waits until answer {@code n} is handled; returns the delay of the retry it scheduled, or 0. */
    private long answered(int n) {
        // Each handled answer logs under PushReceivedHandler; lines starting with Delayed are left
        // out, so the count tracks answers only.
        waitUntil(() -> ShadowLog.getLogsForTag("PushReceivedHandler").stream()
                .filter(log -> !log.msg.startsWith("Delayed")).count() == n);
        Duration next = looper.getNextScheduledTaskTime();
        // getNextScheduledTaskTime is zero when nothing is queued; otherwise it is an uptime, so
        // subtracting the current uptime gives the wait, for example 2 * TIMEOUT right after the
        // second 503.
        return next.isZero() ? 0 : next.toMillis() - SystemClock.uptimeMillis();
    }

    @Test
    public void pushIsAcknowledgedAndRetriedAfter503() {
        // The first two acknowledgements fail with 503, so the third attempt, the second retry,
        // succeeds.
        app.server.failNext(ACK, 503, 2);
        deliverPush();
        assertEquals(TIMEOUT, answered(1));
        looper.idleFor(Duration.ofMillis(TIMEOUT));
        assertEquals(2 * TIMEOUT, answered(2));
        looper.idleFor(Duration.ofMillis(2 * TIMEOUT));
        assertEquals(0, answered(3));
        assertEquals(3, app.server.calls(ACK).size());
        assertTrue(app.server.calls(ACK).get(2).body.contains("action_id=push-301"));
    }

    @Test
    public void onlyGatewayErrorsAreRetriedUpToTheConfiguredCountWithDoublingDelays() {
        int retries = ConnectionConfig.SERVER_CONNECTION_RETRIES;
        app.server.failNext(ACK, 502, 1);
        // The initial attempt and all retries fail (one 502, then retries 504s), so the delays run
        // TIMEOUT, 2 * TIMEOUT, 4 * TIMEOUT and so on, and the last failure schedules nothing.
        app.server.failNext(ACK, 504, retries);
        deliverPush();
        for (int i = 0; i < retries; i++) {
            assertEquals(TIMEOUT << i, answered(i + 1));
            looper.idleFor(Duration.ofMillis(TIMEOUT << i));
        }
        assertEquals(0, answered(retries + 1));

        // A 500 is not a gateway error, so the new push is tried once and no retry is queued.
        app.server.failNext(ACK, 500, 1);
        deliverPush();
        assertEquals(0, answered(retries + 2));
        // retries + 1 calls for the first push, plus one for the second.
        assertEquals(retries + 2, app.server.calls(ACK).size());
    }
}
