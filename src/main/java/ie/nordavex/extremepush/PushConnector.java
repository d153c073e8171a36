/*
 * Connects one activity to the push client. The Builder collects the app key and options, the
 * constructor saves the app key to shared preferences, and the activity then forwards its
 * lifecycle calls. onResume marks the app visible, registers the message receiver and subscribes
 * to the event bus; onPause undoes all three, so each onResume must be matched by one onPause
 * before the next. Broadcast messages and notification intents both pass through deliver, which
 * hands the parcelled PushMessage to the listener.
 */
package ie.nordavex.extremepush;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import ie.nordavex.extremepush.api.model.PushMessage;
import ie.nordavex.extremepush.api.model.events.InAppActionButtonClickEvent;
import ie.nordavex.extremepush.network.XtremeRestClient;
import ie.nordavex.extremepush.util.SharedPrefUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Joins an activity to the push server. The activity forwards its lifecycle calls; while it is
 * resumed, the push messages broadcast by the client and the in-app button clicks on the event
 * bus reach its {@link PushListener}, and it counts as visible, so no notification is posted.
 */
public class PushConnector {

    /** Broadcast for each push message received; the message is the extra below. */
    public static final String ACTION_MESSAGE = "ie.nordavex.extremepush.action_message";
    /**
     * Key of the PushMessage extra that deliver reads, in broadcasts and in notification intents
     * alike.
     */
    public static final String EXTRAS_PUSH_MESSAGE = "ie.nordavex.extremepush.GCMIntenService.extras_push_message";

    private final PushListener pushListener;
    private final boolean enableLocations;
    /**
     * The activity given to create. hitTag uses it, while the lifecycle methods act on the
     * activity passed to each call.
     */
    private final Activity activity;

    /**
     * It must be the same instance for register and unregister, so it is a field rather than
     * something built in onResume.
     */
    private final BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            deliver(intent);
        }
    };

    /**
     * Private, so connectors are made only through Builder.create. The app key is saved as soon as
     * the connector exists, before any lifecycle call.
     */
    private PushConnector(final Builder builder, final Activity activity) {
        this.pushListener = builder.pushListener;
        this.enableLocations = builder.enableLocations;
        this.activity = activity;
        SharedPrefUtils.setAppKey(activity, builder.appKey);
    }

    /**
     * Builds a connector for one activity. The cloud-messaging project number and the attributions
     * setting are kept here only: this client neither registers with cloud messaging (pushes
     * reach {@code GCMReceiver}) nor sends attribution data.
     */
    public static class Builder {

        private final String appKey;
        private final String gcmProjectNumber;
        private PushListener pushListener;
        private boolean enableLocations;
        private boolean attributionsEnabled;

        /**
         * Both values are required, which is why they are constructor arguments rather than
         * setters.
         */
        public Builder(final String appKey, final String gcmProjectNumber) {
            this.appKey = appKey;
            this.gcmProjectNumber = gcmProjectNumber;
        }

        /**
         * Optional; with no listener, both messages and button clicks are dropped.
         */
        public Builder setPushListener(final PushListener pushListener) {
            this.pushListener = pushListener;
            return this;
        }

        /**
         * When enabled, the connector asks the messages of the app's locations as its activity
         * starts and posts them on the event bus.
         */
        public Builder setEnableLocations(final boolean enableLocations) {
            this.enableLocations = enableLocations;
            return this;
        }

        public Builder setAttributionsEnabled(final boolean attributionsEnabled) {
            this.attributionsEnabled = attributionsEnabled;
            return this;
        }

        /**
         * The options are copied into the connector, so changing the builder afterwards does not
         * affect it.
         */
        public PushConnector create(final Activity activity) {
            return new PushConnector(this, activity);
        }
    }

    /**
     * The connector starts no activity for a result, so there is nothing to handle.
     */
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    }

    /**
     * An intent carrying a push message (a tapped notification) hands it to the listener.
     */
    public void onNewIntent(final Intent intent) {
        // Same path as broadcast messages. An intent without the extra is ignored.
        deliver(intent);
    }

    public void onStart(final Activity activity) {
        // Runs on every start, so the locations request repeats each time the activity comes back
        // to the foreground.
        if (enableLocations) {
            XtremeRestClient.locationsEvents(activity);
        }
    }

    public void onResume(final Activity activity) {
        SharedPrefUtils.setActivityVisible(activity, true);
        final IntentFilter filter = new IntentFilter(ACTION_MESSAGE);
        // From API level 33, RECEIVER_NOT_EXPORTED keeps broadcasts from other apps away from this
        // receiver. Older levels take no flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.registerReceiver(messageReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            activity.registerReceiver(messageReceiver, filter);
        }
        // EventBus needs a @Subscribe method on the registered object; onEvent below is that
        // method.
        EventBus.getDefault().register(this);
    }

    public void onPause(final Activity activity) {
        SharedPrefUtils.setActivityVisible(activity, false);
        // Must follow a matching onResume: unregistering a receiver that is not registered throws
        // IllegalArgumentException.
        activity.unregisterReceiver(messageReceiver);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reports a tag to the push server; the messages it triggers are acknowledged and broadcast.
     */
    public void hitTag(final String tag) {
        // Uses the activity stored at creation, so callers need not pass a context.
        XtremeRestClient.hitTag(activity, tag);
    }

    /**
     * Static, so any code can post an event, with or without a connector. The event reaches
     * whatever subscribers are registered at that moment.
     */
    public static void postInEventBus(final Object event) {
        EventBus.getDefault().post(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final InAppActionButtonClickEvent event) {
        if (pushListener != null) {
            pushListener.onActionButtonClicked(event.getData());
        }
    }

    private void deliver(final Intent intent) {
        // getParcelableExtra returns null when the extra is missing, for example for an ordinary
        // launch intent passed to onNewIntent.
        final PushMessage pushMessage = intent.getParcelableExtra(EXTRAS_PUSH_MESSAGE);
        if (pushMessage != null && pushListener != null) {
            pushListener.pushReceived(pushMessage);
        }
    }
}
