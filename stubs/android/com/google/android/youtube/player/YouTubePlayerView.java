package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the YouTube player API's player view (the player service is not rebuilt here). It
 * must live in a {@link YouTubeBaseActivity}, which releases its player when destroyed. The view
 * is a black frame; a tap plays or pauses the loaded video, as the real player's controls do.
 */
public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    private StandInPlayer player;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ((YouTubeBaseActivity) context).addPlayerView(this);
        setBackgroundColor(Color.BLACK);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player == null) {
                    return;
                }
                if (player.isPlaying()) {
                    player.pause();
                } else {
                    player.play();
                }
            }
        });
    }

    /**
     * Reports on the next turn of the main looper: a failure without a developer key, else a new
     * player (replacing any earlier one).
     */
    @Override
    public void initialize(final String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Any non-empty key succeeds here; the real view checks the key with the YouTube
                // service.
                if (developerKey == null || developerKey.isEmpty()) {
                    listener.onInitializationFailure(YouTubePlayerView.this,
                            YouTubeInitializationResult.DEVELOPER_KEY_INVALID);
                    return;
                }
                release();
                player = new StandInPlayer();
                // wasRestored is always false, so no player state carries over.
                listener.onInitializationSuccess(YouTubePlayerView.this, player, false);
            }
        });
    }

    void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
