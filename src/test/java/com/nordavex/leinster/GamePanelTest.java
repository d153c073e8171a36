/*
 * Drives the main screen's game panel against a stub server that answers the live-games endpoint
 * with liveList. liveList builds one game from the from_date the app sends. The begun flag moves
 * that game from the day after the window start to the day before. The same request therefore
 * yields a coming game on the first load and a game under way on the next poll. The first test
 * checks the panel texts, the background swap after a minute of looper time, and the detail
 * opening over the tab and closing on back. The second holds the first reply while the screen is
 * stopped and checks that no poll goes out until the screen is restarted.
 */
package com.nordavex.leinster;

import static com.nordavex.leinster.AppRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import club.stub.StubServer;

import com.nordavex.leinster.fragment.GameDetailFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The game panel on the main screen: next and live game, the minute's poll, the detail over the tab. */
@RunWith(RobolectricTestRunner.class)
public class GamePanelTest {

    /**
     * Path of the live-games endpoint; it is used both to route replies and to count the calls the
     * app made.
     */
    private static final String LIVE = "/club/mobile/consumer/teams_live";

    @Rule
    public AppRule app = new AppRule();

    /**
     * Set by the test between polls and read in liveList when a call is answered; volatile so the
     * answering thread sees the new value.
     */
    private volatile boolean begun;

    /**
     * Finds the from_date field in the request body with a regex and parses it as an ISO date; the
     * assertion fails the test if the app sent no such field.
     */
    private static LocalDate fromDate(StubServer.Call call) {
        Matcher from = Pattern.compile("\"from_date\":\"([0-9-]+)\"").matcher(call.body);
        assertTrue(from.find());
        return LocalDate.parse(from.group(1));
    }

    /** One game (one the stub has comments for) at 18:30 UTC, the day after the asked window starts, or the day before once begun. */
    private StubServer.Reply liveList(StubServer.Call call) {
        // Before begun the game falls one day after the asked start, after it one day before, so
        // the same request window turns a coming game into one already under way.
        LocalDate day = fromDate(call).plusDays(begun ? -1 : 1);
        // Team template with an empty score, filled once per side with an id and a name.
        String team = "{\"team\":{\"id\":%d,\"name\":\"%s\"},\"score\":\"\"}";
        return StubServer.Reply.json("{\"response\":{\"result\":{\"succeeded\":true},\"live\":[{\"leagues\":[{\"games\":["
                + "{\"id\":204,\"title\":\"Cup\",\"starts_at\":\"" + day + " 18:30:00\",\"game_teams\":["
                + String.format(team, 86, "Home") + "," + String.format(team, 2, "Away") + "]}]}]}]}}");
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void panelShowsNextThenLiveGamePollsEachMinuteAndOpensTheDetail() {
        app.server.route(LIVE, this::liveList);
        MainActivity main = app.launch().get();
        View panel = main.findViewById(R.id.activity_main_game_relative_layout);
        ImageView background = main.findViewById(R.id.activity_main_bg_image_view);
        waitUntil(() -> panel.getVisibility() == View.VISIBLE);

        assertEquals("Home", text(main, R.id.activity_main_team_1_text_view));
        assertEquals("Away", text(main, R.id.activity_main_team_2_text_view));
        // The expected day comes from the window the app actually asked for, not from the test's
        // clock, so the check holds whatever day it runs.
        LocalDate next = fromDate(app.server.calls(LIVE).get(0)).plusDays(1);
        // The stub gives 18:30 but the panel is expected to read 19:30, one hour later, after the
        // day in dd.MM form.
        assertEquals(next.format(DateTimeFormatter.ofPattern("dd.MM")) + " 19:30", text(main, R.id.activity_main_date_text_view));
        // The drawable is identified by the resource id Robolectric records it was created from.
        assertEquals(R.drawable.bg_next_game, shadowOf(background.getDrawable()).getCreatedFromResId());

        // Flipped before the clock moves, so the poll that the minute triggers gets the past date.
        begun = true;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        waitUntil(() -> shadowOf(background.getDrawable()).getCreatedFromResId() == R.drawable.bg_live_game);
        // Two calls: the first load and exactly one poll for the one minute of looper time.
        assertEquals(2, app.server.calls(LIVE).size());

        View frame = main.findViewById(R.id.activity_main_game_frame_layout);
        panel.performClick();
        // Runs the fragment transaction the click posted before the frame is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, frame.getVisibility());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.activity_main_game_frame_layout) instanceof GameDetailFragment);

        // Back must close the detail and keep the activity; the title returning to News shows the
        // screen is back on its tab.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(main.getSupportFragmentManager().findFragmentById(R.id.activity_main_game_frame_layout));
        assertEquals(View.GONE, frame.getVisibility());
        assertEquals("News", main.getTitle().toString());
        assertFalse(main.isFinishing());
    }

    @Test
    public void aHiddenScreenPollsNoMoreUntilItIsBack() throws Exception {
        // The latch returned here holds the first reply until it is counted down below.
        CountDownLatch answer = app.hold(LIVE, this::liveList);
        ActivityController<MainActivity> controller = app.launch();
        waitUntil(() -> app.server.calls(LIVE).size() == 1);
        // Hidden while the first poll is still on its way.
        controller.pause().stop();
        answer.countDown();
        // The sleeps give the released reply time to arrive and post its result. Two minutes of
        // looper time would fire at least one more poll if polling had not stopped.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        Thread.sleep(500);
        assertEquals(1, app.server.calls(LIVE).size());

        // Restarting must start polling again: a second call goes out and the panel fills.
        controller.restart().resume();
        waitUntil(() -> app.server.calls(LIVE).size() == 2);
        View panel = controller.get().findViewById(R.id.activity_main_game_relative_layout);
        waitUntil(() -> panel.getVisibility() == View.VISIBLE);
    }
}
