/*
 * Wraps the locations/events list, filled by Gson or by the constructor; ResponseParser builds one
 * with a null list when the answer is unreadable, so readers must allow null.
 */
package ie.nordavex.extremepush.api.model;

import java.util.ArrayList;

/**
 * The locations/events answer's push list; posted as is on the event bus.
 */
public class EventsPushlistWrapper {

    public ArrayList<PushmessageListItem> pushmessageList;

    public EventsPushlistWrapper(final ArrayList<PushmessageListItem> pushmessageList) {
        this.pushmessageList = pushmessageList;
    }
}
