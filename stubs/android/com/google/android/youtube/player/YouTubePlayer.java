package com.google.android.youtube.player;

/**
 * Stand-in for the YouTube player API's player (the player service is not rebuilt here): the
 * members and nested types the app uses. {@link YouTubePlayerView} hands out a player that decodes
 * no video but keeps its position, play state and end.
 */
public interface YouTubePlayer {

    void setPlayerStateChangeListener(PlayerStateChangeListener listener);

    /** Loads the video without playing it. */
    void cueVideo(String videoId);

    void seekToMillis(int milliseconds);

    void play();

    void pause();

    boolean isPlaying();

    int getCurrentTimeMillis();

    /** Gives player views out to the activity. */
    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    interface PlayerStateChangeListener {
        void onLoading();

        void onLoaded(String videoId);

        void onAdStarted();

        void onVideoStarted();

        void onVideoEnded();

        void onError(ErrorReason reason);
    }

    enum ErrorReason {
        NOT_PLAYABLE
    }
}
