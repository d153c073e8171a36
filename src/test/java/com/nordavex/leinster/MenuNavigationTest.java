/*
 * Walks the navigation drawer as a user does. start launches the app and keeps the activity and
 * the menu list in fields. tap clicks a row and idles the main looper so fragment transactions
 * complete. row finds a row's position by its label, and shown and loadedUrl read the fragment in
 * the content frame. Web tabs are checked against menu.json fetched straight from the stub. The
 * other tests cover the Upgrades and WIL rows that leave the screen, back navigation, and a detail
 * with its loading dialog surviving recreation.
 */
package com.nordavex.leinster;

import static com.nordavex.leinster.AppRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import club.stub.StubServer;

import com.experience.android.activities.ExperienceWebViewActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nordavex.leinster.fragment.GameDetailFragment;
import com.nordavex.leinster.fragment.TicketsFragment;
import com.nordavex.leinster.fragment.VideoFragment;
import com.nordavex.leinster.managers.MenuTab;
import com.torbevel.avm.dialog.ProgressDialogFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;

/** The drawer rows from the launcher on: web tabs, Upgrades, WIL and Back. */
@RunWith(RobolectricTestRunner.class)
public class MenuNavigationTest {

    @Rule
    public AppRule app = new AppRule();

    /**
     * Both are set by start and replaced whenever the activity is recreated.
     */
    private MainActivity main;
    private ListView menu;

    private ActivityController<MainActivity> start() {
        ActivityController<MainActivity> controller = app.launch();
        main = controller.get();
        menu = main.findViewById(R.id.activity_main_menu_list_view);
        return controller;
    }

    /** Taps a drawer row as a user does. */
    private void tap(ListView list, int position) {
        // A real row view is built so the click matches a user's tap; idling lets the transaction
        // the click posts run before any check.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches by label rather than a fixed position, because remote rows can vary; a missing
     * label fails the test with its name.
     */
    private int row(String label) {
        for (int i = 0; i < menu.getCount(); i++) {
            if (label.equals(((MenuTab) menu.getItemAtPosition(i)).getMenuString())) {
                return i;
            }
        }
        throw new AssertionError("no row " + label);
    }

    private Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /**
     * Assumes the shown fragment's root view is a WebView; other tabs make the cast fail.
     */
    private String loadedUrl() {
        return shadowOf((WebView) shown().getView()).getLastLoadedUrl();
    }

    /**
     * A tab counts as selected only if the title and the checked drawer row both match.
     */
    private void assertTab(String title) {
        assertEquals(title, main.getTitle().toString());
        assertEquals(row(title), menu.getCheckedItemPosition());
    }

    @Test
    public void webTabsShowTheirPages() throws Exception {
        start();
        tap(menu, row("Tickets"));
        // A fresh fragment supplies the expected URL, so the check follows whatever URL the
        // fragment is built with.
        assertEquals(new TicketsFragment().getUrl(), loadedUrl());
        tap(menu, row("Video"));
        assertEquals(new VideoFragment().getUrl(), loadedUrl());

        int labelled = 0;
        int unlabelled = 0;
        String served;
        // Reads menu.json from the stub itself, so the test follows whatever items the stub
        // serves.
        try (InputStream in = new URL("http://127.0.0.1:" + StubServer.PORT + "/leinster/menu.json").openStream()) {
            served = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        for (JsonElement item : JsonParser.parseString(served).getAsJsonObject().getAsJsonArray("menu")) {
            JsonObject fields = item.getAsJsonObject();
            // Items with a missing or null label are counted and skipped; they get no drawer row.
            if (!fields.has("label") || fields.get("label").isJsonNull()) {
                unlabelled++;
                continue;
            }
            labelled++;
            tap(menu, row(fields.get("label").getAsString()));
            assertTab(fields.get("label").getAsString());
            assertEquals(fields.get("url").getAsString(), loadedUrl());
        }
        // Keeps the loop meaningful: at least two labelled items are checked and at least one
        // unlabelled item is skipped.
        assertTrue(labelled >= 2 && unlabelled >= 1);
        // Rows are the fixed tabs before REMOTE_MENU_STORE plus one per labelled item; for
        // example, an ordinal of 9 and three labels would give 12 rows.
        assertEquals(MenuTab.REMOTE_MENU_STORE.ordinal() + labelled, menu.getCount());
    }

    @Test
    public void upgradesOpensItsActivityAndKeepsTheTab() {
        start();
        tap(menu, row("Fixtures"));
        // Upgrades is tapped by its position constant, not by label.
        tap(menu, MainActivity.UPGRADES_POSITION);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ExperienceWebViewActivity.class.getName(), started.getComponent().getClassName());
        // Starting the other activity must not change the selected tab.
        assertTab("Fixtures");
        // The push call must name Upgrades in its body or query; the query can be null, hence the
        // check.
        waitUntil(() -> app.server.calls("/push/").stream().anyMatch(c -> c.body.contains("Upgrades")
                || c.query != null && c.query.contains("Upgrades")));
    }

    @Test
    public void wilOpensTheAppOrItsStorePageThenTheFirstTab() {
        start();
        String wil = main.getString(R.string.wil_package_name);
        ShadowPackageManager packages = shadowOf(main.getPackageManager());

        // Nothing handles market: links, a browser handles https.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Web");
        packages.addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        packages.addIntentFilterForActivity(browser, web);
        tap(menu, row("WIL"));
        Uri page = shadowOf(main).getNextStartedActivity().getData();
        assertEquals("https", page.getScheme());
        assertEquals(wil, page.getQueryParameter("id"));
        assertTab("News");

        // A store app takes market: links.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        tap(menu, row("WIL"));
        Uri store = shadowOf(main).getNextStartedActivity().getData();
        assertEquals("market", store.getScheme());
        assertEquals(wil, store.getQueryParameter("id"));
        assertTab("News");

        // The app itself is installed.
        ComponentName launcher = new ComponentName(wil, wil + ".Main");
        packages.addActivityIfNotPresent(launcher);
        IntentFilter launch = new IntentFilter(Intent.ACTION_MAIN);
        launch.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(launcher, launch);
        tap(menu, row("WIL"));
        assertEquals(launcher, shadowOf(main).getNextStartedActivity().getComponent());
        assertTab("News");
    }

    @Test
    public void backPopsTheDetailThenGoesToTheFirstTabThenLeaves() {
        start();
        tap(menu, row("Fixtures"));
        // The Fixtures fragment's list is found anywhere in its view tree.
        ListView games = findList(shown().getView());
        waitUntil(() -> games.getCount() > 0);
        tap(games, 0);
        assertTrue(shown() instanceof GameDetailFragment);

        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shown() instanceof GameDetailFragment);
        assertTab("Fixtures");

        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTab("News");
        assertFalse(main.isFinishing());

        // On the first tab, back finishes the activity instead of switching tabs.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void openDetailAndItsLoadingDialogComeBackWhenTheScreenIsRecreated() {
        // The comments call is held and would end in a 503, so the loading dialog stays up across
        // the recreation.
        CountDownLatch answer = app.hold("/club/mobile/games/comments", call -> StubServer.Reply.json(503, "{}"));
        try {
            ActivityController<MainActivity> controller = start();
            tap(menu, row("Fixtures"));
            ListView games = findList(shown().getView());
            waitUntil(() -> games.getCount() > 0);
            tap(games, 0);
            // The dialog is looked up by the tag it is shown with, its class name.
            assertTrue(main.getSupportFragmentManager().findFragmentByTag(ProgressDialogFragment.class.getName()).isVisible());

            controller.recreate();
            // Recreation replaces the activity, so main is refreshed before shown() reads its
            // fragment manager.
            main = controller.get();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(shown() instanceof GameDetailFragment);
            assertTrue(shown().isVisible());
            assertNotNull(main.getSupportFragmentManager().findFragmentByTag(ProgressDialogFragment.class.getName()));
        } finally {
            // Releases the held call even when an assertion fails.
            answer.countDown();
        }
    }

    /**
     * Depth-first search that returns the first ListView in the tree, or null when there is none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
