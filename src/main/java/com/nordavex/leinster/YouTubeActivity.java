/*
 * Plays one YouTube video inside the activity and keeps its playback position and play/pause state
 * across recreation. onCreate reads any saved time and playing flag, then initializes the player
 * view; once the player is ready it cues the video whose id or URL arrives as the
 * Video.KEY_INTENT_URL intent extra. When the video has loaded, the player seeks to the saved time
 * and resumes only if it was playing before. onSaveInstanceState writes the live player's state
 * back under the same two keys, and the activity finishes itself through onBackPressed when the
 * video ends.
 */
package com.nordavex.leinster;

import android.os.Bundle;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.nordavex.leinster.models.Video;

public class YouTubeActivity extends YouTubeBaseActivity {

    private static final String TAG = YouTubeActivity.class.getName();

    /**
     * Bundle keys are prefixed with the class name so they cannot collide with keys stored by the
     * base activity; the same pair is written in onSaveInstanceState and read in onCreate.
     */
    public static final String KEY_BUNDLE_IS_PLAYED = TAG + ".key_bundle_IS_PLAYED";
    public static final String KEY_BUNDLE_TIME = TAG + ".key_bundle_TIME";

    /**
     * YouTube player view.
     */
    private YouTubePlayerView youTubePlayerView;

    /**
     * If video is playing.
     */
    private boolean isPlaying = false;

    /**
     * Current video time restored from the saved instance state.
     */
    private int currentVideoTime;

    /**
     * {@link com.google.android.youtube.player.YouTubePlayer} instance.
     */
    private YouTubePlayer youTubePlayer;

    /*
     * (non-Javadoc)
     * @see com.google.android.youtube.player.YouTubeBaseActivity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_you_tube);

        youTubePlayerView = (YouTubePlayerView) findViewById(R.id.act_you_tube_you_tube_player_view);

        // On a first launch there is no bundle, so isPlaying stays false and currentVideoTime
        // stays 0, which makes onLoaded start from the beginning without auto-playing.
        if (savedInstanceState != null) {
            isPlaying = savedInstanceState.getBoolean(KEY_BUNDLE_IS_PLAYED, false);
            currentVideoTime = savedInstanceState.getInt(KEY_BUNDLE_TIME, 0);
        }

        // The string resource is passed as the player's initialization key; every player setup,
        // and so every restore of position, happens asynchronously inside this callback.
        youTubePlayerView.initialize(getString(R.string.console_string), new YouTubePlayer.OnInitializedListener() {
            public void onInitializationSuccess(YouTubePlayer.Provider provider, final YouTubePlayer youTubePlayer, boolean b) {
                // Stored in the field so onSaveInstanceState can query the live position; until
                // this runs the field is null and nothing is saved.
                YouTubeActivity.this.youTubePlayer = youTubePlayer;
                youTubePlayer.setPlayerStateChangeListener(new YouTubePlayer.PlayerStateChangeListener() {
                    public void onLoading() {

                    }

                    // cueVideo only loads the video, so the seek and the optional play happen here
                    // once loading completes; for example a restored time of 42000 with isPlaying
                    // true resumes playback at 42 seconds.
                    public void onLoaded(String s) {
                        youTubePlayer.seekToMillis(currentVideoTime);
                        if (isPlaying)
                        youTubePlayer.play();
                    }

                    public void onAdStarted() {

                    }

                    public void onVideoStarted() {

                    }

                    // Finishing on end returns the user to the previous screen without needing a
                    // close control.
                    public void onVideoEnded() {
                        onBackPressed();
                    }

                    public void onError(YouTubePlayer.ErrorReason errorReason) {

                    }
                });
                // cueVideo prepares the video without starting it, leaving the start decision to
                // onLoaded.
                youTubePlayer.cueVideo(getIntent().getStringExtra(Video.KEY_INTENT_URL));
            }

            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {

            }
        });
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onSaveInstanceState(android.os.Bundle)
     */
    @Override
    protected void onSaveInstanceState(Bundle outState ) {
        super.onSaveInstanceState(outState);
         // If the activity is recreated before the player initialized, nothing is written and the
         // next onCreate falls back to the defaults of false and 0.
         if (youTubePlayer != null) {
            outState.putBoolean(KEY_BUNDLE_IS_PLAYED, youTubePlayer.isPlaying());
            outState.putInt(KEY_BUNDLE_TIME, youTubePlayer.getCurrentTimeMillis());
        }
    }
}
