/*
 * Serves as the base for response handlers that share one failure log line, leaving onSuccess to
 * subclasses.
 */
package ie.nordavex.extremepush.network;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import ie.nordavex.extremepush.util.LogEventsUtils;

/**
 * A response handler that logs a failure under its tag with its message; subclasses handle the
 * answer.
 */
abstract class LogFailureResponseHandler extends TextHttpResponseHandler {

    private final String tag;
    private final String message;

    LogFailureResponseHandler(final String tag, final String message) {
        this.tag = tag;
        this.message = message;
    }

    @Override
    public void onFailure(final int statusCode, final Header[] headers, final String responseString,
                          final Throwable throwable) {
        // Builds for example "Hit tag news failed. status 500: <body>; <exception>"; the part
        // after the semicolon is left out when there is no throwable.
        LogEventsUtils.sendLogTextMessage(tag, message + " status " + statusCode + ": " + responseString
                + (throwable == null ? "" : "; " + throwable));
    }
}
