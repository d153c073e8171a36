/*
 * On a successful events request, logs the body, parses it and posts the push message list to the
 * event bus wrapped in EventsPushlistWrapper. The Context is held weakly, and once it is cleared
 * the response is only logged. Failures fall to the superclass with this tag and its fixed
 * message.
 */
package ie.nordavex.extremepush.network;

import android.content.Context;

import cz.msebera.android.httpclient.Header;

import ie.nordavex.extremepush.PushConnector;
import ie.nordavex.extremepush.api.model.EventsPushlistWrapper;
import ie.nordavex.extremepush.api.model.PushmessageListItem;
import ie.nordavex.extremepush.util.LogEventsUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

class EventResponseHandler extends LogFailureResponseHandler {

    private static final String TAG = "EventResponseHandler";
    private WeakReference<Context> contextHolder;

    public EventResponseHandler(final Context context) {
        super(TAG, "Failed to obtain locations: ");
        this.contextHolder = new WeakReference<Context>(context);
    }

    @Override
    public void onSuccess(final int statusCode, final Header[] headers, final String responseString) {
        final Context context = contextHolder.get();
        LogEventsUtils
                .sendLogTextMessage(TAG, "Caught response: " + responseString);
        if (context != null) {
            ArrayList<PushmessageListItem> pushmessageList = ResponseParser.parseEvent(responseString).pushmessageList;
            // A parse that yields a null list posts nothing to the bus.
            if (pushmessageList != null) {
                PushConnector.postInEventBus(new EventsPushlistWrapper(pushmessageList));
            }
        }
    }
}
