package com.google.android.youtube.player;

/**
 * Stand-in for the YouTube player API's initialization result (the player service is not
 * rebuilt here).
 */
public enum YouTubeInitializationResult {
    SUCCESS,
    DEVELOPER_KEY_INVALID
}
