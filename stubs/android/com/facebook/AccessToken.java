package com.facebook;

/**
 * Stand-in for the Facebook SDK's access token (the Facebook sign-in service is not rebuilt
 * here). No sign-in happens, so there is no current token unless a caller sets one.
 */
public final class AccessToken {

    private static AccessToken sCurrentAccessToken;

    private final String mToken;
    private final String mUserId;

    public AccessToken(String token, String userId) {
        mToken = token;
        mUserId = userId;
    }

    public static AccessToken getCurrentAccessToken() {
        return sCurrentAccessToken;
    }

    /**
     * Just a field here; the SDK also caches and broadcasts the token.
     */
    public static void setCurrentAccessToken(AccessToken accessToken) {
        sCurrentAccessToken = accessToken;
    }

    public String getToken() {
        return mToken;
    }

    public String getUserId() {
        return mUserId;
    }
}
