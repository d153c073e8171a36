/*
 * Checks start-up from the launcher. When the stub is running, the remote menu is fetched once and
 * the main screen opens on News. The drawer then shows the fixed tabs followed by the labelled
 * remote items, in MenuTab order. With the stub stopped, the splash screen shows a
 * ResponseException alert and starts nothing.
 */
package com.nordavex.leinster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.ListView;

import com.nordavex.leinster.fragment.NewsFragment;
import com.nordavex.leinster.managers.MenuTab;
import com.torbevel.avm.webservice.exceptions.ResponseException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** The launcher loads the remote menu and opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void launcherOpensMainScreenWithFixedAndLabelledRemoteTabs() {
        MainActivity main = app.launch().get();

        // The menu is fetched exactly once during start-up.
        assertEquals(1, app.server.calls("/leinster/menu.json").size());
        assertEquals("News", main.getTitle().toString());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof NewsFragment);

        ListView menu = main.findViewById(R.id.activity_main_menu_list_view);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            rows.add(((MenuTab) menu.getAdapter().getItem(i)).getMenuString());
        }
        // The expected rows are the MenuTab values with a non-null menu string, in enum order, so
        // the drawer must keep that order.
        List<String> expected = new ArrayList<String>();
        for (MenuTab tab : MenuTab.values()) {
            if (tab.getMenuString() != null) {
                expected.add(tab.getMenuString());
            }
        }
        assertEquals(expected, rows);
        assertEquals("News", rows.get(0));
        // Nine fixed tabs, then the remote items of menu.json that have a label.
        assertTrue(rows.size() > 9 && rows.size() < MenuTab.values().length);
    }

    @Test
    public void serverDownShowsTheAlert() {
        // The server is stopped before the splash starts, so its menu request fails.
        app.server.stop();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        AppRule.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // The alert's title is the shared ResponseException title; the message is only required to
        // be present.
        assertEquals(ResponseException.title, shadowOf(alert).getTitle().toString());
        assertNotNull(shadowOf(alert).getMessage());
        // No activity is started when the menu cannot be loaded.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }
}
