/*
 * One locations/events entry, its fields filled by Gson from the answer's matching keys.
 */
package ie.nordavex.extremepush.api.model;

/**
 * One entry of the locations/events answer: a message the push server sends at a location.
 */
public class PushmessageListItem {

    public String id;
    /** The name of the location the message belongs to. */
    public String location;
    public String alert;
}
