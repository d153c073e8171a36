/*
 * Gson fills the private message list from the hit-tag answer; it stays null when the answer lacks
 * one.
 */
package ie.nordavex.extremepush.api.model;

import java.util.ArrayList;

/**
 * The push server's answer to a hit tag: the messages the tag triggers.
 */
public class EventHitResponse {

    private ArrayList<PushMessage> pushMessages;

    public ArrayList<PushMessage> getPushMessages() {
        return pushMessages;
    }
}
