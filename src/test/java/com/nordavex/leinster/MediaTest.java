/*
 * Covers the media screens against the stub server. A tap in the photo grid starts GalleryActivity
 * with the whole photo list as a parcelable extra. The gallery is then built from that captured
 * intent, so it opens on the tapped page. The video list is fed straight from MediaController's
 * handler into a VideoAdapter. The player test plays, recreates and saves state to check that
 * position and play state survive, then runs the clock past the end.
 */
package com.nordavex.leinster;

import static com.nordavex.leinster.AppRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.nordavex.leinster.fragment.GalleryPageFragment;
import com.nordavex.leinster.fragment.PhotosFragment;
import com.nordavex.leinster.models.Photo;
import com.nordavex.leinster.models.PhotosResponse;
import com.nordavex.leinster.models.Video;
import com.nordavex.leinster.network.MediaController;
import com.nordavex.leinster.views.adapters.VideoAdapter;
import com.torbevel.avm.webservice.handler.SimpleControllerHandler;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

/** The photo grid and gallery, the video list and the player. */
@RunWith(RobolectricTestRunner.class)
public class MediaTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void photoGridTapOpensTheGalleryAtThatPhoto() {
        MainActivity main = app.launch().get();
        main.addFragment(new PhotosFragment());
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = main.findViewById(R.id.fragment_grid_view_grid_view);
        // The wait ends as soon as items arrive; the next assertion then checks that the full list
        // of three has loaded.
        waitUntil(() -> grid.getAdapter().getCount() >= 2);
        assertEquals(3, grid.getAdapter().getCount());
        String tapped = ((Photo) grid.getAdapter().getItem(1)).getMediaFilename();
        // Photo file names are full URLs on the local stub server.
        assertTrue(tapped.startsWith("http://127.0.0.1:8765/media/img/"));

        // A real row view is built so the click carries a view, position 1 and id 1, as a user's
        // tap would.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), intent.getComponent().getClassName());
        // The whole photo list travels in the intent, not just the tapped one.
        PhotosResponse photos = intent.getParcelableExtra(PhotosResponse.KEY_INTENT);
        assertEquals(3, photos.getPhotos().size());

        // Built from the captured intent, so the gallery sees the same extras the grid sent.
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        assertEquals("Photo preview", gallery.getActionBar().getTitle().toString());
        ViewPager pager = gallery.findViewById(R.id.act_gallery_view_pager);
        // The pager starts on the tapped position.
        assertEquals(1, pager.getCurrentItem());
        // FragmentPagerAdapter tags its pages "android:switcher:" plus the pager id and the item
        // id; the item id equals the position by default.
        GalleryPageFragment page = (GalleryPageFragment) gallery.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.act_gallery_view_pager + ":1");
        NetworkImageView image = page.getView().findViewById(R.id.frg_gallery_image_image_view);
        assertEquals(tapped, image.getImageURL());
    }

    @Test
    public void videoListShowsTheStubsVideosWithTheirThumbnails() {
        // The adapter is filled directly from the controller's handler, with no fragment in
        // between.
        final VideoAdapter adapter = new VideoAdapter();
        MediaController controller = new MediaController();
        controller.setTaskVideosHandler(new SimpleControllerHandler<List<Video>, Void>() {
            @Override
            protected void onPostExecute(List<Video> videos) {
                adapter.setCollection(videos);
            }
        });
        // The task runs asynchronously; waitUntil polls until the handler has filled the adapter.
        controller.executeTaskVideos();
        waitUntil(() -> adapter.getCount() > 0);

        assertEquals(2, adapter.getCount());
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        Video video = adapter.getItem(0);
        assertEquals("https://www.youtube.com/watch?v=nordavex009", video.getMediaUrl());
        View row = adapter.getView(0, null, parent);
        assertEquals("Highlights: Round 9",
                ((TextView) row.findViewById(R.id.list_item_video_name_text_view)).getText().toString());
        // The thumbnail URL is built from the same video id as the watch URL.
        assertEquals("http://img.youtube.com/vi/nordavex009/hqdefault.jpg",
                ((NetworkImageView) row.findViewById(R.id.list_item_video_image_image_view)).getImageURL());
    }

    @Test
    public void playerKeepsPositionAndPlayStateAcrossRecreationAndLeavesAtTheEnd() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YouTubeActivity.class)
                .putExtra(Video.KEY_INTENT_URL, "https://www.youtube.com/watch?v=nordavex009");
        ActivityController<YouTubeActivity> player = Robolectric.buildActivity(YouTubeActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();

        // A tap on the player plays the cued video.
        player.get().findViewById(R.id.act_you_tube_you_tube_player_view).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));

        // Recreation in the middle of playback; playback must resume from the saved position.
        player.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Bundle saved = new Bundle();
        player.saveInstanceState(saved);
        assertTrue(saved.getBoolean(YouTubeActivity.KEY_BUNDLE_IS_PLAYED));
        // 30000 ms is the 20 seconds played before recreation plus the 10 seconds after it, so the
        // position carried across.
        assertEquals(30000, saved.getInt(YouTubeActivity.KEY_BUNDLE_TIME));
        assertFalse(player.get().isFinishing());

        // An hour of looper time runs past the end of any video, and the activity then finishes
        // itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        assertTrue(player.get().isFinishing());
    }
}
