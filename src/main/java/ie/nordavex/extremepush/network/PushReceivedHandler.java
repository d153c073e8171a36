/*
 * Reports a received push to the server and retries after a delay when a gateway error comes back.
 * Setup stores the Context weakly, the wakeful intent, and a Runnable that resends the request
 * with this same handler instance. Because of that, every retry's outcome returns to these
 * callbacks and shares one iteration counter. On a 502, 503 or 504 the Runnable is posted on a
 * Handler, delayed by mReconnectDelay's value for the timeout and current iteration, until the
 * retry limit is reached. Both callbacks complete the wakeful intent whenever the Context is still
 * present.
 */
package ie.nordavex.extremepush.network;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import ie.nordavex.extremepush.config.ConnectionConfig;
import ie.nordavex.extremepush.receivers.GCMReceiver;
import ie.nordavex.extremepush.util.ExponentialDelay;
import ie.nordavex.extremepush.util.LogEventsUtils;
import ie.nordavex.extremepush.util.ReconnectDelay;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;

class PushReceivedHandler extends TextHttpResponseHandler {

    private static final String TAG = "PushReceivedHandler";
    private WeakReference<Context> contextHolder;
    private Handler mHandler;
    private Runnable mRunnable;
    private int mCurrentIteration;
    private int mNumberOfRetries;
    private Long mTimeout;
    private ReconnectDelay mReconnectDelay;
    private Intent mIntent;

    public PushReceivedHandler(final Context context, final Intent intent, final String actionId) {
        init(context, intent, actionId, ConnectionConfig.SERVER_CONNECTION_TIMEOUT, ConnectionConfig.SERVER_CONNECTION_RETRIES);
    }

    private void init(final Context context, final Intent intent, final String actionId,
                      final Long timeOut, final int numberOfRetries) {
        this.contextHolder = new WeakReference<Context>(context);
        this.mCurrentIteration = 0;
        // The no-argument Handler binds to the constructing thread's Looper, so retries run on
        // that thread, and that thread must have a Looper.
        this.mHandler = new Handler();
        this.mTimeout = timeOut;
        this.mNumberOfRetries = numberOfRetries;
        this.mReconnectDelay = new ExponentialDelay();
        this.mIntent = intent;
        this.mRunnable = new Runnable() {
            @Override
            public void run() {
                final Context context = contextHolder.get();
                if (context != null) {
                    XtremeRestClient.pushReceived(context, actionId,
                            PushReceivedHandler.this);
                }
            }
        };

    }

    private void repeatRequest() {
        // The delay is computed before onFailure increments the counter, so the first retry uses
        // iteration 0.
        LogEventsUtils.sendLogTextMessage(TAG, "Delayed pushReceived on : " + mReconnectDelay.getDelay(mTimeout, mCurrentIteration) / 1000L + " seconds.");
        mHandler.postDelayed(mRunnable, mReconnectDelay.getDelay(mTimeout, mCurrentIteration));
    }

    @Override
    public void onFailure(final int statusCode, final Header[] headers, final String responseString,
                          final Throwable throwable) {
        final Context context = contextHolder.get();
        if (context != null) {
            LogEventsUtils.sendLogTextMessage(TAG,
                    "Push received request failed.:" + responseString + ";\n"
                            + throwable.getMessage());
            // Only these three gateway statuses retry; any other status code gives up at once.
            switch (statusCode) {
                case HttpURLConnection.HTTP_BAD_GATEWAY:
                case HttpURLConnection.HTTP_UNAVAILABLE:
                case HttpURLConnection.HTTP_GATEWAY_TIMEOUT:
                    // With mNumberOfRetries of 3, failures at iterations 0, 1 and 2 schedule
                    // retries, and the next failure at iteration 3 stops.
                    if (mCurrentIteration < mNumberOfRetries) {
                        repeatRequest();
                        mCurrentIteration++;
                    }
                    break;
            }
            // This runs after every failure while the Context is present, including one that has
            // just scheduled a retry.
            GCMReceiver.completeWakefulIntent(mIntent);
        }

    }

    @Override
    public void onSuccess(final int statusCode, final Header[] headers, final String responseString) {
        final Context context = contextHolder.get();
        if (context != null) {
            LogEventsUtils
                    .sendLogTextMessage(TAG, "Caught response: " + responseString);
            // When the Context has been cleared, both the logging and this completion are skipped.
            GCMReceiver.completeWakefulIntent(mIntent);
        }
    }
}
