/*
 * Robolectric tests that launch the app against the stub server, open a tab through
 * MainActivity.selectItem and check list rows and detail views against the stub's fixed data, plus
 * one Parcel round trip of Game. Each UI test waits through the helpers at the bottom, which poll
 * the fragment in content_frame until its list has content, because the club services answer
 * asynchronously. The stub's default routes serve the data; a test overrides a route before
 * launching to change an answer.
 */
package com.nordavex.leinster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.Gson;
import com.nordavex.leinster.fragment.DetailPlayerFragment;
import com.nordavex.leinster.fragment.FixturesFragment;
import com.nordavex.leinster.fragment.GameDetailFragment;
import com.nordavex.leinster.fragment.NewsFragment;
import com.nordavex.leinster.fragment.ProfileFragment;
import com.nordavex.leinster.fragment.ResultsFragment;
import com.nordavex.leinster.models.Game;

import club.stub.StubServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/** The News, Fixtures, Results and Players tabs against the stub's club services. */
@RunWith(RobolectricTestRunner.class)
public class ClubTabsTest {

    /**
     * Base of the stub server's image addresses; row images are checked as this plus a file name.
     */
    private static final String IMG = "http://127.0.0.1:8765/media/img/";

    @Rule
    public AppRule app = new AppRule();

    /**
     * Set by each UI test; fragment() reads the current fragment through it.
     */
    private MainActivity main;

    @Test
    public void newsTabShowsTheClubsNews() {
        main = app.launch().get();

        // Waits for the news fragment's list; the three items are the stub's articles.
        ListView list = shownList(NewsFragment.class);
        assertEquals(3, list.getCount());
        // Asks the adapter for row 0 directly, so the check needs no laid-out list.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Squad named for Ashford Vale trip", text(row, R.id.list_item_fragment_news_title_text_view));
        // The article's HTML, rendered.
        assertEquals("The head coach makes two changes for Saturday's game.",
                text(row, R.id.list_item_fragment_news_description_text_view).trim());
        assertEquals(IMG + "news_squad.png", image(row, R.id.list_item_fragment_news_image_image_view));
    }

    @Test
    public void resultNotSucceededShowsTheServersMessages() {
        // Replaces the news route before launch so the app's first news request gets succeeded
        // false with two exception messages.
        app.server.route("/club/mobile/consumer/news_for_team", call -> StubServer.Reply.json("{\"response\":{\"result\":"
                + "{\"succeeded\":false,\"exceptions\":[{\"message\":\"Unknown team\"},{\"message\":\"Try later\"}]}}}"));
        app.launch();

        AppRule.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // The exception messages are joined with a comma and space: "Unknown team" and "Try later"
        // give the shown text.
        assertEquals("Unknown team, Try later", shadowOf(alert).getMessage().toString());
    }

    @Test
    public void fixturesTabListsComingGamesAndOpensTheirDetail() throws Exception {
        main = app.launch().get();
        // Item 1 of the navigation opens the fixtures tab.
        main.selectItem(1);

        ListView list = shownList(FixturesFragment.class);
        assertEquals(3, list.getCount());
        Game first = (Game) list.getItemAtPosition(0);
        // Fixtures must start after now, so the stub's fixture dates lie in the future.
        assertTrue(first.getBeginDateTimeLong() > System.currentTimeMillis());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Round 10", text(row, R.id.list_item_game_title_text_view));
        assertEquals(IMG + "crest_ashford_vale.png", image(row, R.id.list_item_game_team_1_image_view));
        assertEquals(IMG + "crest_nordavex.png", image(row, R.id.list_item_game_team_2_image_view));
        // The server's UTC time, shown in GMT+1.
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        SimpleDateFormat shown = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.US);
        shown.setTimeZone(TimeZone.getTimeZone("GMT+1"));
        assertEquals(shown.format(utc.parse(first.getBeginDateTime())), text(row, R.id.list_item_game_date_text_view));

        // Clicking row 0 opens the detail; shownDetail waits until the comments have loaded.
        list.performItemClick(row, 0, 0);
        View detail = shownDetail();
        assertEquals("Round 10", text(detail, R.id.list_item_game_title_text_view));
        assertEquals(IMG + "crest_ashford_vale.png", image(detail, R.id.list_item_game_team_1_image_view));
        ListView comments = detail.findViewById(R.id.fragment_game_detail_list_view);
        // Comment 1 has minute 0, displayed as 0'.
        View comment = comments.getAdapter().getView(1, null, comments);
        assertEquals("0'", text(comment, R.id.list_item_frg_comments_minutes_text_view));
        assertEquals("Gates open 90 minutes before kick-off.", text(comment, R.id.list_item_frg_comments_description_text_view));

        // Back pops the detail, and the fixtures list shows again with its three games.
        main.onBackPressed();
        assertEquals(3, shownList(FixturesFragment.class).getCount());
    }

    @Test
    public void resultsTabListsPastGamesAndOpensTheirDetail() {
        main = app.launch().get();
        // Item 5 opens the results tab.
        main.selectItem(5);

        ListView list = shownList(ResultsFragment.class);
        assertEquals(3, list.getCount());
        for (int i = 0; i < list.getCount(); i++) {
            // Every result must lie before now, the mirror of the fixtures check.
            assertTrue(((Game) list.getItemAtPosition(i)).getBeginDateTimeLong() < System.currentTimeMillis());
        }
        // No row view is passed; the click gives only position and id 2.
        list.performItemClick(null, 2, 2);
        View detail = shownDetail();
        assertEquals("Round 9", text(detail, R.id.list_item_game_title_text_view));
        // Both sides scored 27, so the detail shows a draw.
        assertEquals("27", text(detail, R.id.list_item_game_team_1_score_text_view));
        assertEquals("27", text(detail, R.id.list_item_game_team_2_score_text_view));
        ListView comments = detail.findViewById(R.id.fragment_game_detail_list_view);
        assertEquals(3, comments.getCount());
        // The last of the three comments, at minute 79.
        View comment = comments.getAdapter().getView(2, null, comments);
        assertEquals("79'", text(comment, R.id.list_item_frg_comments_minutes_text_view));
        assertEquals("Kestrel Bay level it with the last kick.", text(comment, R.id.list_item_frg_comments_description_text_view));

        main.onBackPressed();
        assertEquals(3, shownList(ResultsFragment.class).getCount());
    }

    @Test
    public void playersTabListsTheSquadAndOpensAPlayer() {
        main = app.launch().get();
        // Item 4 opens the players tab, shown by ProfileFragment.
        main.selectItem(4);

        ListView list = shownList(ProfileFragment.class);
        assertEquals(3, list.getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Cian Marlowe", text(row, R.id.list_item_profile_name_text_view));
        assertEquals(IMG + "player_marlowe.png", image(row, R.id.list_item_profile_image_image_view));

        list.performItemClick(null, 1, 1);
        // The player detail has no list to count, so the wait ends once the fragment and its view
        // exist.
        AppRule.waitUntil(() -> fragment() instanceof DetailPlayerFragment && fragment().getView() != null);
        View detail = fragment().getView();
        assertEquals("Eoin Treacy", text(detail, R.id.fragment_player_detail_name_text_view));
        assertEquals("1.80 m", text(detail, R.id.fragment_player_detail_height_text_view));
        assertEquals("24", text(detail, R.id.fragment_player_detail_age_text_view));
        assertEquals("86 kg", text(detail, R.id.fragment_player_detail_weight_text_view));
        assertEquals("Fly-half", text(detail, R.id.fragment_player_detail_position_text_view));
        assertEquals("Goal-kicker and playmaker, with the best kicking record in the league.",
                text(detail, R.id.fragment_player_detail_description_text_view));

        main.onBackPressed();
        assertEquals(3, shownList(ProfileFragment.class).getCount());
    }

    @Test
    public void gameSurvivesItsParcelWithItsTeams() {
        // Gson builds the Game from JSON with both game teams, so the Parcel round trip has nested
        // objects to carry.
        Game game = new Gson().fromJson("{\"id\":7,\"title\":\"Final\",\"starts_at\":\"2030-05-01 14:00:00\","
                + "\"sport\":{\"id\":1,\"name\":\"Rugby\"},\"game_teams\":["
                + "{\"team\":{\"id\":86,\"name\":\"Nordavex\",\"image_filename\":\"a.png\"},\"score\":\"24\"},"
                + "{\"team\":{\"id\":12,\"name\":\"Kestrel Bay\",\"image_filename\":\"b.png\"},\"score\":\"17\"}]}", Game.class);

        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(game, 0);
        // Rewinds the parcel so the read starts at the written object.
        parcel.setDataPosition(0);
        Game copy = parcel.readParcelable(Game.class.getClassLoader());
        // Returns the parcel to Android's pool; copy already holds the read values.
        parcel.recycle();

        // Checks fields of both teams, including the second team's image file name and score.
        assertEquals(7, copy.getId());
        assertEquals("2030-05-01 14:00:00", copy.getBeginDateTime());
        assertEquals("Nordavex", copy.getFirstGameTeam().getTeam().getName());
        assertEquals("24", copy.getFirstGameTeam().getScore());
        assertEquals("Kestrel Bay", copy.getSecondGameTeam().getTeam().getName());
        assertEquals("b.png", copy.getSecondGameTeam().getTeam().getImageFilename());
        assertEquals("17", copy.getSecondGameTeam().getScore());
    }

    private Fragment fragment() {
        // The fragment currently in content_frame, or null before one is attached.
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** The tab's list once the fragment of that type shows two or more items. */
    private ListView shownList(Class<? extends Fragment> type) {
        // Waits for the fragment type, its view and at least two list items; the list is then read
        // once more from the current fragment.
        AppRule.waitUntil(() -> type.isInstance(fragment()) && fragment().getView() != null
                && ((ListView) fragment().getView().findViewById(R.id.fragment_list_view_list_view)).getCount() >= 2);
        return fragment().getView().findViewById(R.id.fragment_list_view_list_view);
    }

    /** The game detail once its comments have come. */
    private View shownDetail() {
        // Two or more comments show that the game's comments have loaded.
        AppRule.waitUntil(() -> fragment() instanceof GameDetailFragment && fragment().getView() != null
                && ((ListView) fragment().getView().findViewById(R.id.fragment_game_detail_list_view)).getCount() >= 2);
        return fragment().getView();
    }

    private static String text(View root, int id) {
        // Throws ClassCastException or NullPointerException when the id belongs to another view
        // type or is absent.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String image(View root, int id) {
        // Returns the address the NetworkImageView was asked to load, not the loaded image.
        return ((NetworkImageView) root.findViewById(id)).getImageURL();
    }
}
