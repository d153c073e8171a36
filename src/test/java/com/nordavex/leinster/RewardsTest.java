/*
 * Exercises the Rewards tab against the stub rewards API. openRewards launches the app, sets the
 * current Facebook token and selects the tab. The token, together with the login flag kept by
 * RewardsSettings, decides whether the retry, login or success view shows. The tests cover a login
 * that succeeds, an existing login, no token, a refused token, and a reply that arrives after the
 * activity is destroyed.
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

import club.stub.StubServer;

import com.facebook.AccessToken;
import com.google.gson.JsonParser;
import com.nordavex.leinster.fragment.NewsFragment;
import com.nordavex.leinster.managers.RewardsSettings;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/** The Rewards tab, from the launcher against the stub rewards API. */
@RunWith(RobolectricTestRunner.class)
public class RewardsTest {

    /**
     * Position passed to selectItem to open the Rewards tab.
     */
    private static final int REWARDS = 8;

    @Rule
    public AppRule app = new AppRule();

    private MainActivity main;

    private ActivityController<MainActivity> openRewards(AccessToken token) {
        ActivityController<MainActivity> controller = app.launch();
        main = controller.get();
        // Set after launch but before the tab is chosen, so the tab's first view already sees it;
        // null means no token.
        AccessToken.setCurrentAccessToken(token);
        main.selectItem(REWARDS);
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /**
     * A view that is absent counts as not shown, since some buttons are removed rather than
     * hidden.
     */
    private boolean shown(int id) {
        View view = main.findViewById(id);
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    @Test
    public void retryLogsInShowsSuccessAndHomeGoesToFirstTab() {
        openRewards(new AccessToken("EAAtokenOfNewFan", "10150000000000077"));
        assertEquals("Rewards", main.getTitle().toString());
        assertTrue(shown(R.id.btn_retry));
        assertFalse(shown(R.id.btn_facebook_login));

        main.findViewById(R.id.btn_retry).performClick();
        waitUntil(() -> shown(R.id.btn_home));

        List<StubServer.Call> calls = app.server.calls("/rewards/");
        // Exactly one request, to the users endpoint.
        assertEquals(1, calls.size());
        assertEquals("/rewards/api/v2/users", calls.get(0).path);
        assertEquals("YOUR_API_KEY", calls.get(0).headers.getFirst("Api-Key"));
        // Both sides are parsed before comparing, so key order and spacing in the request body do
        // not matter.
        assertEquals(JsonParser.parseString(
                "{\"facebook\":{\"id\":\"10150000000000077\",\"access_token\":\"EAAtokenOfNewFan\"}}"),
                JsonParser.parseString(calls.get(0).body));
        assertTrue(new RewardsSettings(main).isLogin());
        // After success the retry button is gone from the view tree, not just hidden.
        assertNull(main.findViewById(R.id.btn_retry));

        main.findViewById(R.id.btn_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("News", main.getTitle().toString());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof NewsFragment);
    }

    @Test
    public void loggedInAlreadyShowsSuccessAtOnce() {
        // Presets the stored login flag, so opening the tab must show success without any request.
        new RewardsSettings(RuntimeEnvironment.getApplication()).login(true);
        openRewards(null);
        assertTrue(shown(R.id.btn_home));
        assertNull(main.findViewById(R.id.btn_facebook_login));
        assertEquals(0, app.server.calls("/rewards/").size());
    }

    @Test
    public void withoutTokenTheFacebookButtonShows() {
        openRewards(null);
        assertTrue(shown(R.id.btn_facebook_login));
        assertFalse(shown(R.id.btn_retry));
    }

    @Test
    public void refusedTokenShowsTheErrorAndSwapsButtons() {
        // Marked revoked in stubs/data/rewards_users.json.
        openRewards(new AccessToken("EAAGm0PX4ZCpsBARevokedToken", "10150000000000002"));
        // Cleared after opening so that the toast awaited below can only come from the retry.
        ShadowToast.reset();

        main.findViewById(R.id.btn_retry).performClick();
        waitUntil(() -> ShadowToast.getLatestToast() != null);

        // The error toast carries the HTTP status of the refusal.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("401"));
        assertTrue(shown(R.id.btn_facebook_login));
        assertFalse(shown(R.id.btn_retry));
        assertFalse(new RewardsSettings(main).isLogin());
        assertFalse(shown(R.id.btn_home));
    }

    @Test
    public void anAnswerAfterTheAppIsClosedReachesNoScreen() throws Exception {
        // The users call is held and will answer 401 once released.
        CountDownLatch answer = app.hold("/rewards/", call -> StubServer.Reply.json(401, "{}"));
        List<Throwable> crashes = new ArrayList<Throwable>();
        // Exceptions that escape on the test thread are collected instead of ending the run, so a
        // crash from the late reply shows up in the assertion.
        Thread.UncaughtExceptionHandler before = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            ActivityController<MainActivity> controller = openRewards(new AccessToken("EAAtokenOfNewFan", "10150000000000077"));
            main.findViewById(R.id.btn_retry).performClick();
            waitUntil(() -> app.server.calls("/rewards/").size() == 1);
            // The activity is destroyed while the request is still held, then the reply is
            // released.
            controller.pause().stop().destroy();
            answer.countDown();
            // The sleep lets the reply arrive; idling runs any callback it posted, which must
            // reach no screen and throw nothing.
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Collections.emptyList(), crashes);
        } finally {
            answer.countDown();
            // Restores the thread's previous handler so later tests are unaffected.
            Thread.currentThread().setUncaughtExceptionHandler(before);
        }
    }
}
