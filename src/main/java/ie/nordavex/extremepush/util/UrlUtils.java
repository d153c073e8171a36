/*
 * Builds and posts a system notification for a push message, creating a silent channel first on
 * newer Android, and attaches a launch intent carrying the message so the app can read it when
 * opened.
 */
package ie.nordavex.extremepush.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import ie.nordavex.extremepush.PushConnector;
import ie.nordavex.extremepush.api.model.PushMessage;

/**
 * Shows push messages outside the app.
 */
public final class UrlUtils {

    private static final String CHANNEL_ID = "ie.nordavex.extremepush.messages";

    private UrlUtils() {
    }

    /**
     * Posts a notification with the message's alert; tapping it opens the app with the message as
     * the intent's push message extra. The message's own sound is played by the caller, so the
     * notification is silent.
     */
    public static void generateNotification(final Context context, final PushMessage pushMessage) {
        final NotificationManager manager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        final Notification.Builder builder;
        // Channels exist from Android 8.0; creating one again with the same id leaves the existing
        // channel in place, so this may run for every message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Push messages",
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.setSound(null, null);
            manager.createNotificationChannel(channel);
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        // The action id's hash both identifies the notification and serves as the PendingIntent
        // request code, so a repeat of the same id replaces its notification while other messages
        // keep separate intents with their own extras; a null id uses 0.
        final int id = pushMessage.pushActionId == null ? 0 : pushMessage.pushActionId.hashCode();
        builder.setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(pushMessage.alert)
                .setAutoCancel(true);

        final Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Without a launcher activity the notification is posted with no tap action.
        if (launch != null) {
            launch.putExtra(PushConnector.EXTRAS_PUSH_MESSAGE, pushMessage);
            // FLAG_IMMUTABLE only exists from Android 6.0, so older versions get just
            // FLAG_UPDATE_CURRENT.
            final int flags = PendingIntent.FLAG_UPDATE_CURRENT
                    | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
            builder.setContentIntent(PendingIntent.getActivity(context, id, launch, flags));
        }
        manager.notify(id, builder.build());
    }
}
