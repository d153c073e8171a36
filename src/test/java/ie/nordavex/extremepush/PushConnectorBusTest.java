/*
 * Checks two paths through PushConnector in a Robolectric activity. With locations enabled,
 * starting and resuming the connector must make exactly one call to /push/locations/events, and
 * its answer must arrive on the default EventBus as an EventsPushlistWrapper whose list has two
 * entries. An InAppActionButtonClickEvent posted through the connector must reach the PushListener
 * given to the builder while the connector is resumed, and must stop reaching it after onPause.
 * The class acts as both the bus subscriber and the listener, so the test registers it before
 * building the connector and unregisters it after each test.
 */
package ie.nordavex.extremepush;

import static com.nordavex.leinster.AppRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.nordavex.leinster.AppRule;

import ie.nordavex.extremepush.api.model.EventsPushlistWrapper;
import ie.nordavex.extremepush.api.model.PushMessage;
import ie.nordavex.extremepush.api.model.events.InAppActionButtonClickEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The locations answer on the event bus; in-app button clicks reach the listener. */
@RunWith(RobolectricTestRunner.class)
public class PushConnectorBusTest implements PushListener {

    @Rule
    public AppRule app = new AppRule();

    /**
     * volatile because the bus may deliver the answer on another thread while waitUntil polls this
     * field from the test thread.
     */
    private volatile EventsPushlistWrapper locations;
    private final List<PushMessage> clicked = new ArrayList<PushMessage>();

    @Subscribe
    public void onLocations(EventsPushlistWrapper wrapper) {
        locations = wrapper;
    }

    @Override
    public void pushReceived(PushMessage pm) {
    }

    @Override
    public void onActionButtonClicked(PushMessage pm) {
        clicked.add(pm);
    }

    @After
    public void unsubscribe() {
        // The default bus is process-wide, so without this an instance from an earlier test would
        // keep receiving events posted in later tests.
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void locationsAnswerIsPostedAndButtonClicksReachTheListener() {
        EventBus.getDefault().register(this);
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class);
        PushConnector connector = new PushConnector.Builder("YOUR_XTREMEPUSH_APP_KEY", "1")
                .setPushListener(this).setEnableLocations(true).create(controller.get());
        controller.setup();
        connector.onStart(controller.get());
        connector.onResume(controller.get());

        waitUntil(() -> locations != null);
        assertEquals(2, locations.pushmessageList.size());
        assertEquals("Club shop", locations.pushmessageList.get(1).location);
        assertEquals(1, app.server.calls("/push/locations/events").size());

        PushMessage message = new PushMessage();
        PushConnector.postInEventBus(new InAppActionButtonClickEvent(message));
        assertEquals(1, clicked.size());
        assertSame(message, clicked.get(0));
        connector.onPause(controller.get());
        PushConnector.postInEventBus(new InAppActionButtonClickEvent(message));
        assertEquals(1, clicked.size());
    }
}
