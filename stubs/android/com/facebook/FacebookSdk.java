package com.facebook;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK's entry point (the Facebook sign-in service is not rebuilt here).
 * There is no token cache, so every process starts signed out: a current token exists only once
 * a caller sets one.
 */
public final class FacebookSdk {

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context context) {
        // Clears the token, where the SDK restores a cached one.
        AccessToken.setCurrentAccessToken(null);
    }
}
