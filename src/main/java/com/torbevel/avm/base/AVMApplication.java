/*
 * Application entry point that sets up shared statics, clears the GUI cache on every process
 * start, and turns system connectivity changes into app-level ACTION_NETWORK broadcasts carrying a
 * NetworkStatus. The connectivity receiver asks isOnline and routes to onDisconnect, which
 * broadcasts OFFLINE at once, or to onConnect, which schedules a delayed recheck on the main
 * looper. The handler and sendBroadcastNetwork fields hold that single pending recheck so that a
 * later event can cancel it.
 */
package com.torbevel.avm.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.multidex.MultiDexApplication;

public class AVMApplication extends MultiDexApplication {
    /**
     * Set in onCreate; getInstance returns null before that, and AVMApplicationCache's static
     * fields read it when that class is first loaded.
     */
    protected static AVMApplication application;
    private AVMApplicationCache cache;
    private ConnectivityManager connectionManager;
    private BroadcastReceiver connectionReceiver;
    private Handler handler;
    private Runnable sendBroadcastNetwork;
    private static final int NETWORK_BROADCAST_RECEIVER_DELAY = 2000;
    public static final String KEY_ACTION_NETWORK_STATUS = "network_status";
    public static final String ACTION_NETWORK = AVMApplication.class.getName() + ".action_network";
    public static final String ACTION_COMPLETE_LOADING_DATA = AVMApplication.class.getName() + ".action_complete_loading_data";
    public static final String ACTION_CHANGE_LOCALE = AVMApplication.class.getName() + ".on_locale_changed";

    public enum NetworkStatus {
        ONLINE,
        OFFLINE
    }

    public static AVMApplication getInstance() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before the cacheGUI call below: touching cacheGUI loads AVMApplicationCache,
        // whose static initializers call getInstance().getSharedPreferences and would fail if
        // application were still null.
        application = this;
        BaseContext.init(this);
        // Every process start wipes the GUI cache's stored values and removes its name from the
        // commit registry.
        AVMApplicationCache.cacheGUI.clearCache();
        this.connectionManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        initApplicationCache();
        initNetworkListener();
    }

    public boolean isOnline() {
        // A null active network means no network at all, so it counts as offline; a network that
        // is still connecting counts as online.
        NetworkInfo activeNetwork = this.connectionManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    public AVMApplicationCache getApplicationCache() {
        return this.cache;
    }

    public String getDeviceID() {
        return Settings.Secure.getString(getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    protected void onDisconnect() {
        sendBroadcastNetwork(NetworkStatus.OFFLINE);
    }

    /**
     * Example: connectivity events at 0 ms and 500 ms cancel the first recheck, so one check runs
     * at 2500 ms and broadcasts ONLINE only if isOnline is still true then.
     */
    protected void onConnect() {
        // A check still pending from an earlier event is dropped, so a burst of events sends one ONLINE.
        if (this.handler != null) {
            this.handler.removeCallbacks(this.sendBroadcastNetwork);
        }
        this.handler = new Handler(Looper.getMainLooper());
        // Broadcast ONLINE only if the connection is still up after the delay
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (AVMApplication.this.isOnline()) {
                    AVMApplication.this.sendBroadcastNetwork(NetworkStatus.ONLINE);
                }
            }
        };
        this.sendBroadcastNetwork = runnable;
        // ONLINE is sent only if the connection survives the delay, while OFFLINE is sent immediately.
        this.handler.postDelayed(runnable, NETWORK_BROADCAST_RECEIVER_DELAY);
    }

    private void initApplicationCache() {
        this.cache = new AVMApplicationCache(AVMApplication.class);
    }

    private void initNetworkListener() {
        this.connectionReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The receiver ignores the intent's own extras and asks ConnectivityManager for
                // the current state instead.
                if (AVMApplication.this.isOnline()) {
                    AVMApplication.this.onConnect();
                } else {
                    AVMApplication.this.onDisconnect();
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(this.connectionReceiver, intentFilter);
    }

    private void sendBroadcastNetwork(NetworkStatus status) {
        Intent broadcastNetwork = new Intent();
        // Receivers read the enum back as a Serializable extra.
        broadcastNetwork.putExtra(KEY_ACTION_NETWORK_STATUS, status);
        broadcastNetwork.setAction(ACTION_NETWORK);
        sendBroadcast(broadcastNetwork);
    }
}
