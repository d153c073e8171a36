/*
 * Stores the app key and an activity-visible flag in one private preferences file, always opened
 * through the application context so that any context reaches the same file.
 */
package ie.nordavex.extremepush.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The push client's stored state: its app key and whether an activity with a connector is
 * visible.
 */
public final class SharedPrefUtils {

    private static final String PREFS = "ie.nordavex.extremepush.prefs";
    private static final String KEY_APP_KEY = "app_key";
    private static final String KEY_ACTIVITY_VISIBLE = "activity_visible";

    private SharedPrefUtils() {
    }

    private static SharedPreferences prefs(final Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getAppKey(final Context context) {
        return prefs(context).getString(KEY_APP_KEY, null);
    }

    /**
     * Kept so that a push arriving while no activity runs is still acknowledged with the key.
     */
    public static void setAppKey(final Context context, final String appKey) {
        // apply updates the in-memory value at once and writes the file in the background, so a
        // getAppKey right after sees the new key.
        prefs(context).edit().putString(KEY_APP_KEY, appKey).apply();
    }

    public static boolean getActivityVisible(final Context context) {
        // False until set, so a fresh install counts as having no visible activity.
        return prefs(context).getBoolean(KEY_ACTIVITY_VISIBLE, false);
    }

    public static void setActivityVisible(final Context context, final boolean visible) {
        prefs(context).edit().putBoolean(KEY_ACTIVITY_VISIBLE, visible).apply();
    }
}
