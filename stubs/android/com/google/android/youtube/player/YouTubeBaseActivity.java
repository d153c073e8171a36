package com.google.android.youtube.player;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the YouTube player API's base activity (the player service is not rebuilt here):
 * the host of {@link YouTubePlayerView}s, whose players it releases when it is destroyed.
 */
public class YouTubeBaseActivity extends Activity {

    private final List<YouTubePlayerView> playerViews = new ArrayList<YouTubePlayerView>();

    void addPlayerView(YouTubePlayerView view) {
        playerViews.add(view);
    }

    @Override
    protected void onDestroy() {
        for (YouTubePlayerView view : playerViews) {
            view.release();
        }
        playerViews.clear();
        super.onDestroy();
    }
}
