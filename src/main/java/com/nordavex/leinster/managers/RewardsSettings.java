/*
 * Persists a single rewards login flag in the app's default shared preferences, under a key built
 * from this class's simple name.
 */
package com.nordavex.leinster.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class RewardsSettings {
    private static final String TAG = RewardsSettings.class.getSimpleName();
    private static final String KEY = TAG + "_" + "KEY";

    private SharedPreferences mPreferences;

    public RewardsSettings(Context context) {
        this.mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }
    
    public void login(boolean isLogin) {
        // apply writes to disk in the background, and the new value can be read at once from the
        // same preferences.
        mPreferences.edit().putBoolean(KEY, isLogin).apply();
    }
    
    public boolean isLogin() {
        // False until login has stored a value.
        return mPreferences.getBoolean(KEY, false);
    }
}
