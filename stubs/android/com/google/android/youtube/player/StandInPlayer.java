package com.google.android.youtube.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Stand-in for the player the YouTube service hands out (the player service is not rebuilt here).
 * No video is decoded: the player keeps the cued video, its position on the uptime clock while
 * playing, and its end, and reports them to the state listener on the main thread as the real
 * player does. Every cued video lasts {@link #DURATION_MILLIS}.
 */
final class StandInPlayer implements YouTubePlayer {

    static final int DURATION_MILLIS = 3 * 60 * 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable endRunnable = new Runnable() {
        @Override
        public void run() {
            positionMillis = DURATION_MILLIS;
            playing = false;
            if (listener != null) {
                listener.onVideoEnded();
            }
        }
    };

    private PlayerStateChangeListener listener;
    private boolean loaded;
    private boolean playing;
    /** The position when playing last started, or the position while paused. */
    private int positionMillis;
    private long startedAtUptime;

    @Override
    public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Stops and rewinds; the video counts as loaded on the next turn of the main looper, or as not
     * playable when there is no id.
     */
    @Override
    public void cueVideo(final String videoId) {
        handler.removeCallbacksAndMessages(null);
        loaded = false;
        playing = false;
        positionMillis = 0;
        if (listener != null) {
            listener.onLoading();
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                // Any non-empty id loads here, unlike the real player, which fetches the video and
                // reports an error for an id that has none.
                if (videoId == null || videoId.isEmpty()) {
                    listener.onError(ErrorReason.NOT_PLAYABLE);
                } else {
                    loaded = true;
                    listener.onLoaded(videoId);
                }
            }
        });
    }

    @Override
    public void seekToMillis(int milliseconds) {
        positionMillis = Math.max(0, Math.min(DURATION_MILLIS, milliseconds));
        if (playing) {
            startPlaying();
        }
    }

    /** Plays from the current position, or from the start once the video has ended. */
    @Override
    public void play() {
        if (!loaded || playing) {
            return;
        }
        if (positionMillis >= DURATION_MILLIS) {
            positionMillis = 0;
        }
        playing = true;
        startPlaying();
        if (listener != null) {
            listener.onVideoStarted();
        }
    }

    @Override
    public void pause() {
        if (playing) {
            positionMillis = getCurrentTimeMillis();
            playing = false;
            handler.removeCallbacks(endRunnable);
        }
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public int getCurrentTimeMillis() {
        if (!playing) {
            return positionMillis;
        }
        return (int) Math.min(DURATION_MILLIS, positionMillis + SystemClock.uptimeMillis() - startedAtUptime);
    }

    /** Drops the listener and every pending report; the player is not used again. */
    void release() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
        playing = false;
    }

    private void startPlaying() {
        startedAtUptime = SystemClock.uptimeMillis();
        handler.removeCallbacks(endRunnable);
        handler.postDelayed(endRunnable, DURATION_MILLIS - positionMillis);
    }
}
