/*
 * Checks AVMApplication's network status relay and device id, and BaseActivity's app-wide finish
 * signal. A receiver registered before each test records the status extra of every ACTION_NETWORK
 * broadcast, in order. networkChanges sets the shadowed active network, sends the system
 * connectivity action and drains the looper so the application's receiver runs.
 */
package com.torbevel.avm.base;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.net.*;
import android.os.Looper;
import android.provider.Settings;

import com.torbevel.avm.base.ui.BaseActivity;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.*;

/** AVMApplication's network broadcasts and device id; BaseActivity's kill broadcast. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationTest {

    /**
     * Exposes clearBackStack, which the test needs to call from outside the activity.
     */
    public static class Screen extends BaseActivity {
        void quitAll() {
            clearBackStack();
        }
    }

    /**
     * The application is a singleton shared by both tests, so each test registers its own receiver
     * on it.
     */
    final AVMApplication app = AVMApplication.getInstance();
    final ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    final List<Object> statuses = new ArrayList<>();

    @Before
    public void listen() {
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                statuses.add(intent.getSerializableExtra(AVMApplication.KEY_ACTION_NETWORK_STATUS));
            }
        }, new IntentFilter(AVMApplication.ACTION_NETWORK));
    }

    void networkChanges(NetworkInfo network) {
        shadowOf(connectivity).setActiveNetworkInfo(network);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // idle() runs only what is due now; statuses posted with a delay still need the clock
        // advanced.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void networkStatusDeviceIdAndKill() {
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // Losing the network is reported at once as OFFLINE.
        networkChanges(null);
        assertEquals(List.of(AVMApplication.NetworkStatus.OFFLINE), statuses);
        networkChanges(network);
        // ONLINE is delayed: after 1900 ms only OFFLINE has arrived, and the next 100 ms bring
        // ONLINE, so the delay lies between 1900 and 2000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals(1, statuses.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(List.of(AVMApplication.NetworkStatus.OFFLINE, AVMApplication.NetworkStatus.ONLINE), statuses);

        // getDeviceID is expected to return the value stored under Settings.Secure.ANDROID_ID.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5a1e");
        assertEquals("5a1e", app.getDeviceID());

        Screen first = Robolectric.buildActivity(Screen.class).setup().get();
        Screen second = Robolectric.buildActivity(Screen.class).setup().get();
        // The same broadcast from outside the app (another app on the device) finishes nothing.
        app.sendBroadcast(new Intent(BaseActivity.KEY_ACTION_KILL));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(first.isFinishing());
        // clearBackStack from one screen finishes both, so its signal reaches every live
        // BaseActivity, unlike the bare broadcast sent just before.
        second.quitAll();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
    }

    @Test
    public void connectionLostDuringTheDelaySendsNoOnline() {
        networkChanges(connectivity.getActiveNetworkInfo());
        // The network disappears without a new broadcast before the delay runs out, so the pending
        // ONLINE must be dropped, and no OFFLINE is sent either.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(statuses.isEmpty());
    }
}
