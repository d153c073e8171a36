/*
 * Carries one push message between components as a Parcel: writeToParcel writes alert, payload
 * map, action id and sound in that order, and the private constructor, reached through CREATOR,
 * reads them back in the same order.
 */
package ie.nordavex.extremepush.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * One push message as the push server sends it. Parcelable, so it travels as an Intent extra.
 */
public class PushMessage implements Parcelable {

    /** The text shown to the user. */
    public String alert;
    /** Extra key-value data of the message; empty when it has none. */
    public Map<String, String> payLoadMap = new HashMap<String, String>();
    /** The id the receipt of this message is acknowledged with. */
    public String pushActionId;
    /** "default" for the system notification sound, else an asset file name; empty for none. */
    public String sound;

    public PushMessage() {
    }

    /**
     * The reads must keep the order of writeToParcel; swapping two would hand each field the
     * other's value.
     */
    private PushMessage(final Parcel in) {
        alert = in.readString();
        // readMap fills the map already created by the field initializer, so a message read back
        // never has a null map; the String class loader suffices because keys and values are
        // strings.
        in.readMap(payLoadMap, String.class.getClassLoader());
        pushActionId = in.readString();
        sound = in.readString();
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(alert);
        dest.writeMap(payLoadMap);
        dest.writeString(pushActionId);
        dest.writeString(sound);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by name when unparcelling, so it must stay public, static and named
     * CREATOR.
     */
    public static final Creator<PushMessage> CREATOR = new Creator<PushMessage>() {
        @Override
        public PushMessage createFromParcel(final Parcel in) {
            return new PushMessage(in);
        }

        @Override
        public PushMessage[] newArray(final int size) {
            return new PushMessage[size];
        }
    };
}
