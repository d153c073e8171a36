/*
 * Sends the push server's requests through one shared asynchronous HTTP client: each request
 * starts from appParams, which adds the stored app key, and posts to url, which appends the method
 * name to the configured server address. Answers reach handler classes that decide what happens
 * next; acknowledgePush wraps pushReceived with a retrying handler, and pushReceivedAsync moves
 * answer delivery to the pool thread. The app key must have been stored through SharedPrefUtils
 * before any request carries it.
 */
package ie.nordavex.extremepush.network;

import android.content.Context;
import android.content.Intent;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import ie.nordavex.extremepush.config.ConnectionConfig;
import ie.nordavex.extremepush.util.SharedPrefUtils;

/**
 * The push server's requests. Each is a form POST carrying the app key; answers come back on the
 * looper of the thread that built the handler, unless said otherwise.
 */
public final class XtremeRestClient {

    private static final String TAG = "XtremeRestClient";
    /**
     * Shared by all requests, so the timeout set below applies to every call.
     */
    private static final AsyncHttpClient CLIENT = new AsyncHttpClient();

    static {
        // Runs once when the class loads; the Long timeout is narrowed to the int the client
        // takes, 10000 ms.
        CLIENT.setTimeout(ConnectionConfig.SERVER_CONNECTION_TIMEOUT.intValue());
    }

    private XtremeRestClient() {
    }

    /**
     * Reports a tag; the messages it triggers are handled by {@link EventHitResponseHandler}.
     */
    public static void hitTag(final Context context, final String tag) {
        final RequestParams params = appParams(context);
        params.put("tag", tag);
        CLIENT.post(context, url(context, "hit_tag"), params,
                new EventHitResponseHandler(context, TAG, "Hit tag " + tag + " failed."));
    }

    /**
     * Asks the messages of the app's locations; {@link EventResponseHandler} posts them on the
     * event bus.
     */
    public static void locationsEvents(final Context context) {
        CLIENT.post(context, url(context, "locations/events"), appParams(context),
                new EventResponseHandler(context));
    }

    /**
     * Acknowledges a push delivered to the app, retrying as {@link PushReceivedHandler} does, and
     * completes the wakeful intent once done. Call it on a thread with a looper.
     */
    public static void acknowledgePush(final Context context, final Intent intent, final String actionId) {
        pushReceived(context, actionId, new PushReceivedHandler(context, intent, actionId));
    }

    /**
     * Acknowledges receipt of a message; the handler gets the answer on its own looper.
     */
    public static void pushReceived(final Context context, final String actionId,
                                    final ResponseHandlerInterface handler) {
        final RequestParams params = appParams(context);
        params.put("action_id", actionId);
        CLIENT.post(context, url(context, "push_received"), params, handler);
    }

    /**
     * Like {@link #pushReceived}, but the handler gets the answer on the request's own thread, so
     * nothing waits for it on the caller's thread.
     */
    public static void pushReceivedAsync(final Context context, final String actionId,
                                         final ResponseHandlerInterface handler) {
        // Set before posting, so the answer is delivered on the request's pool thread rather than
        // on the caller's looper.
        handler.setUsePoolThread(true);
        pushReceived(context, actionId, handler);
    }

    private static RequestParams appParams(final Context context) {
        final RequestParams params = new RequestParams();
        // Null until an app key has been stored.
        params.put("appkey", SharedPrefUtils.getAppKey(context));
        return params;
    }

    private static String url(final Context context, final String method) {
        // Plain concatenation: the setting must end with '/', so the server address followed by
        // "hit_tag" gives its hit_tag path.
        return ConnectionConfig.getServerUrl(context) + method;
    }
}
