/*
 * Handles a successful event-hit request by parsing the body into push messages and delivering
 * each of them on the device. The handler holds the Context weakly and drops the response if that
 * Context has already been collected. For each message it sends a push-received request and plays
 * the message's sound, using either the system notification ringtone or an asset on one shared
 * MediaPlayer. It then broadcasts the message and shows a notification when no activity is
 * visible. After the loop the shared player is released here if no asset sound was started;
 * otherwise its completion listener releases it.
 */
package ie.nordavex.extremepush.network;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.text.TextUtils;

import cz.msebera.android.httpclient.Header;

import ie.nordavex.extremepush.PushConnector;
import ie.nordavex.extremepush.api.model.EventHitResponse;
import ie.nordavex.extremepush.api.model.PushMessage;
import ie.nordavex.extremepush.util.LogEventsUtils;
import ie.nordavex.extremepush.util.SharedPrefUtils;
import ie.nordavex.extremepush.util.UrlUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;

final class EventHitResponseHandler extends LogResponseHandler {

    private static final String TAG = EventHitResponseHandler.class
            .getSimpleName();
    /**
     * A weak reference, so a pending request does not keep the Context alive; onSuccess checks it
     * before doing anything.
     */
    private WeakReference<Context> contextHolder;

    public EventHitResponseHandler(final Context context, final String tag, final String message) {
        super(tag, message);
        this.contextHolder = new WeakReference<Context>(context);
    }

    @Override
    public void onSuccess(final int statusCode, final Header[] headers, final String responseString) {
        LogEventsUtils.sendLogTextMessage(TAG, "Received message:"
                + responseString);
        final EventHitResponse eventHitResponse = ResponseParser
                .parseEventHitResponse(responseString);

        // A null parse result means nothing is played, broadcast or notified.
        if (eventHitResponse != null) {
            final Context context = contextHolder.get();
            // This returns before the player is created, so there is nothing to release on this
            // path.
            if (context == null) {
                return;
            }

            // only need one MediaPlayer for all the sounds
            final MediaPlayer mediaPlayer = new MediaPlayer();
            // The shared player releases itself as soon as any sound completes, or below when no
            // sound was started.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(final MediaPlayer mp) {
                    mp.release();
                }
            });
            // Records whether an asset sound actually started, which decides whether the player is
            // released after the loop or by its completion listener.
            boolean soundStarted = false;
            for (final PushMessage pushMessage : eventHitResponse
                    .getPushMessages()) {
                // send out push received

                XtremeRestClient.pushReceivedAsync(context,
                        pushMessage.pushActionId,
                        new LogResponseHandler(TAG,
                                "PushReceived failed."));
                // A null or empty sound skips playback. The literal "default" plays the
                // notification ringtone without touching the shared player, and any other value is
                // treated as an asset file name.
                if (!TextUtils.isEmpty(pushMessage.sound)) {
                    try {
                        if (pushMessage.sound.equals("default")) {
                            playDefaultRingtone(context);
                        } else {
                            setupCustomSound(context, mediaPlayer, pushMessage.sound);
                            playSound(mediaPlayer);
                            // This is set only after prepare and start both succeed, so a failed
                            // setup leaves the player to be released after the loop.
                            soundStarted = true;
                        }
                    } catch (IllegalStateException e) {
                        // Player state errors are only logged, so the message is still broadcast
                        // and notified.
                        LogEventsUtils.sendLogTextMessage(TAG, e.toString());
                    } catch (IOException e) {
                        // A missing asset is only logged too, so this and later messages are still
                        // broadcast and notified.
                        LogEventsUtils.sendLogTextMessage(TAG, "Couldn't find "
                                + pushMessage.sound + " in assets.");
                    }
                }

                // Every parsed message is broadcast, whether or not its sound played.
                final Intent broadcastIntent = new Intent(PushConnector.ACTION_MESSAGE)
                        .putExtra(PushConnector.EXTRAS_PUSH_MESSAGE,
                                pushMessage);
                context.sendBroadcast(broadcastIntent);

                if (!SharedPrefUtils.getActivityVisible(context)) {
                    // no activity is visible, so show a regular notification
                    UrlUtils.generateNotification(context, pushMessage);
                }
            }
            // A player that was never started gets no completion callback, so it is released here.
            if (!soundStarted) {
                mediaPlayer.release();
            }
        }

    }

    /**
     * Opens the named file from the application's assets; openFd throws IOException when the file
     * is missing. The descriptor is closed even if setDataSource throws.
     */
    private void setupCustomSound(Context context,
                                  MediaPlayer mediaPlayer, String soundAssetFilename)
            throws IOException {
        Context mAppContext = context.getApplicationContext();
        AssetFileDescriptor afd = mAppContext.getAssets().openFd(
                soundAssetFilename);
        // The shared player may hold an earlier message's sound; it goes back to idle first.
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(afd.getFileDescriptor(),
                    afd.getStartOffset(), afd.getLength());
        } finally {
            // don't need to keep file open
            afd.close();
        }
    }

    /**
     * prepare is synchronous and blocks the calling thread until the source is ready. Either call
     * throws IllegalStateException when the player is in the wrong state.
     */
    private void playSound(final MediaPlayer mp)
            throws IllegalStateException, IOException {
        mp.prepare();
        mp.start();
    }

    /**
     * Plays the default notification sound through a Ringtone. getRingtone may return null, and
     * then nothing plays; soundStarted is not affected either way.
     */
    private void playDefaultRingtone(Context context) {
        Uri notification = RingtoneManager
                .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        Context mAppContext = context.getApplicationContext();
        Ringtone r = RingtoneManager.getRingtone(mAppContext,
                notification);
        if (r != null) {
            r.play();
        }
    }
}
