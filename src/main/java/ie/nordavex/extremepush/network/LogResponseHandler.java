/*
 * A concrete handler for requests whose answer only needs logging; failures go to the inherited
 * log line.
 */
package ie.nordavex.extremepush.network;

import cz.msebera.android.httpclient.Header;

import ie.nordavex.extremepush.util.LogEventsUtils;

/**
 * A response handler that only logs: the answer on success, its message on failure.
 */
class LogResponseHandler extends LogFailureResponseHandler {

    /**
     * Kept here as well, because the superclass's tag field is private.
     */
    private final String tag;

    LogResponseHandler(final String tag, final String message) {
        super(tag, message);
        this.tag = tag;
    }

    @Override
    public void onSuccess(final int statusCode, final Header[] headers, final String responseString) {
        LogEventsUtils.sendLogTextMessage(tag, "Response: " + responseString);
    }
}
