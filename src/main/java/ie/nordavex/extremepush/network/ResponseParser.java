/*
 * Turns the server's JSON answer text into model objects with one shared Gson, logging text it
 * cannot parse; callers get null or a wrapper with a null list instead of an exception.
 */
package ie.nordavex.extremepush.network;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import ie.nordavex.extremepush.api.model.EventHitResponse;
import ie.nordavex.extremepush.api.model.EventsPushlistWrapper;
import ie.nordavex.extremepush.util.LogEventsUtils;

/**
 * Reads the push server's JSON answers.
 */
final class ResponseParser {

    private static final String TAG = "ResponseParser";
    /**
     * One instance serves all calls; Gson is thread-safe once built.
     */
    private static final Gson GSON = new Gson();

    private ResponseParser() {
    }

    /**
     * @return the hit-tag answer, or null when the text is not one (not JSON, or no message list)
     */
    static EventHitResponse parseEventHitResponse(final String responseString) {
        try {
            final EventHitResponse response = GSON.fromJson(responseString, EventHitResponse.class);
            // Gson returns null for empty text, and a JSON object without the message list leaves
            // that list null; both count as no answer.
            if (response != null && response.getPushMessages() != null) {
                return response;
            }
        } catch (JsonParseException e) {
            LogEventsUtils.sendLogTextMessage(TAG, "Unparsable hit tag answer: " + e);
        }
        return null;
    }

    /**
     * @return the locations/events answer; its list is null when the text is not one
     */
    static EventsPushlistWrapper parseEvent(final String responseString) {
        try {
            final EventsPushlistWrapper wrapper = GSON.fromJson(responseString, EventsPushlistWrapper.class);
            if (wrapper != null) {
                return wrapper;
            }
        } catch (JsonParseException e) {
            LogEventsUtils.sendLogTextMessage(TAG, "Unparsable locations/events answer: " + e);
        }
        // Never returns null, so callers only need to check the list.
        return new EventsPushlistWrapper(null);
    }
}
