package ie.nordavex.extremepush;

import ie.nordavex.extremepush.api.model.PushMessage;

/**
 * Told by the {@link PushConnector} about push messages while its activity is resumed.
 */
public interface PushListener {

    /**
     * A push message has arrived while the listener's activity is resumed.
     */
    void pushReceived(PushMessage pm);

    /**
     * An action button of an in-app message was clicked.
     */
    void onActionButtonClicked(PushMessage pm);
}
