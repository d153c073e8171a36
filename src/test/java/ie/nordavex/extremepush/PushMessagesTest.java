/*
 * Drives the real MainActivity against the stub server to check the push flow behind the menu.
 * Each tab choice sends its tag to /push/hit_tag. Each message in the answer is acknowledged on
 * /push/push_received with its action id and sounded with the default notification sound. It is
 * shown as an alert while the main screen is in front, or as a system notification once that
 * screen is paused. The helper sent reads form fields back out of the recorded request bodies. The
 * helper alerts counts AlertDialogs, so the test can check that a message was shown only once.
 */
package ie.nordavex.extremepush;

import static com.nordavex.leinster.AppRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;
import android.widget.ListView;

import club.stub.StubServer;

import com.nordavex.leinster.AppRule;
import com.nordavex.leinster.MainActivity;
import com.nordavex.leinster.R;
import com.nordavex.leinster.managers.MenuTab;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Menu choices report their tags; their messages are acknowledged, sounded and shown or notified. */
@RunWith(RobolectricTestRunner.class)
public class PushMessagesTest {

    @Rule
    public AppRule app = new AppRule();

    /** The form field {@code name} of each recorded call under {@code path}. */
    private List<String> sent(String path, String name) {
        List<String> values = new ArrayList<String>();
        for (StubServer.Call call : app.server.calls(path)) {
            // Bodies are form-encoded, so each name=value pair is matched by prefix and its value
            // is kept as sent, without URL decoding: for a=1&tag=News, sent(path, "tag") gives
            // News. Including the = in the prefix stops tag from also matching a field such as
            // tags.
            for (String pair : call.body.split("&")) {
                if (pair.startsWith(name + "=")) {
                    values.add(pair.substring(name.length() + 1));
                }
            }
        }
        return values;
    }

    /** Alert dialogs shown so far (the tabs' progress dialogs are plain dialogs). */
    private static int alerts() {
        int alerts = 0;
        // The shown-dialogs list keeps dialogs after they are dismissed, so the count is
        // cumulative: once the Fixtures alert is closed it still counts as 1.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            alerts += dialog instanceof AlertDialog ? 1 : 0;
        }
        return alerts;
    }

    @Test
    public void tagMessagesAreAcknowledgedAndShownOrNotifiedWhenHidden() {
        DataSource defaultSound = DataSource.toDataSource(Settings.System.DEFAULT_NOTIFICATION_URI.toString());
        // The shadow media player refuses a data source it has no media info for, so the default
        // sound is registered up front as 1000 ms long with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(defaultSound, new ShadowMediaPlayer.MediaInfo(1000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
        // Collects every player's shadow, so the assertion below can find the one given the
        // default notification sound.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ActivityController<MainActivity> controller = app.launch();
        MainActivity main = controller.get();
        ListView menu = main.findViewById(R.id.activity_main_menu_list_view);
        ((AudioManager) main.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_RING, 5, 0);

        // News (shown first) and Results have no messages, Fixtures has one.
        menu.performItemClick(null, MenuTab.RESULTS.ordinal(), 0);
        // News is reported on launch and Results on this click, so two tags means the Results
        // answer, which holds no messages, has been handled.
        waitUntil(() -> sent("/push/hit_tag", "tag").size() == 2);
        menu.performItemClick(null, MenuTab.FIXTURES.ordinal(), 0);
        // The Fixtures answer carries one message, fixtures-101, which is shown as an alert
        // because MainActivity is in front.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Kick-off of Saturday's home game moves to 19:35.", shadowOf(dialog).getMessage().toString());
        assertEquals(1, alerts());
        // The alert comes with its sound: some player was given the default notification URI and
        // is really playing.
        assertTrue(players.stream().anyMatch(p -> defaultSound.equals(p.getDataSource()) && p.isReallyPlaying()));
        // The acknowledgement can land after the alert appears, so the test waits for it instead
        // of asserting at once.
        waitUntil(() -> sent("/push/push_received", "action_id").contains("fixtures-101"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> !dialog.isShowing());

        // The upgrades screen covers the main screen while the Upgrades message arrives.
        menu.performItemClick(null, MainActivity.UPGRADES_POSITION, 0);
        // Pausing MainActivity, as the upgrades screen covering it would, means that the Upgrades
        // answer arrives with no main screen in front, so its message must become a notification.
        controller.pause();
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        waitUntil(() -> shadowOf(notifications).getAllNotifications().size() == 1);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Seat upgrades for the next home game are open now.",
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Still one alert: the Upgrades message produced no dialog.
        assertEquals(1, alerts());
        waitUntil(() -> sent("/push/push_received", "action_id").size() == 2);
        // Each tag is sent once, in the order the tabs were chosen: News on launch, then Results,
        // Fixtures and Upgrades.
        assertEquals(Arrays.asList("News", "Results", "Fixtures", "Upgrades"), sent("/push/hit_tag", "tag"));
        assertEquals(Arrays.asList("fixtures-101", "upgrades-201"), sent("/push/push_received", "action_id"));
    }

    @Test
    public void aMessageNamingASoundTheAppLacksIsStillShown() {
        // Every hit_tag answer in this test carries one message that names a sound file the app
        // does not have; the launch alone sends the News tag, so that answer is the one shown.
        app.server.route("/push/hit_tag", call -> StubServer.Reply.json("{\"success\":true,\"pushMessages\":[{\"pushActionId\":"
                + "\"fixtures-101\",\"alert\":\"Gates open at 18:00.\",\"sound\":\"whistle.mp3\",\"payLoadMap\":{}}]}"));
        app.launch();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Gates open at 18:00.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        waitUntil(() -> sent("/push/push_received", "action_id").contains("fixtures-101"));
    }
}
