/*
 * Holds the constants and the server-address lookup that XtremeRestClient uses to set its timeout
 * and build request addresses.
 */
package ie.nordavex.extremepush.config;

import android.content.Context;

/**
 * How the push client reaches the push server.
 */
public final class ConnectionConfig {

    /** Connection and socket timeout in milliseconds; also the delay before the first retry. */
    public static final Long SERVER_CONNECTION_TIMEOUT = 10000L;
    /** How many times a failed push-received acknowledgement is tried again. */
    public static final int SERVER_CONNECTION_RETRIES = 3;
    /** The app's string resource that holds the push server's address, ending with '/'. */
    public static final String SERVER_URL_RESOURCE = "push_server_url";

    private ConnectionConfig() {
    }

    /**
     * The push server's address, read from the app's setting {@link #SERVER_URL_RESOURCE} (this
     * client has no resources of its own).
     */
    public static String getServerUrl(final Context context) {
        // The resource is looked up by name in the app's package at run time; if the app defines
        // none, getIdentifier yields 0 and getString throws Resources.NotFoundException.
        return context.getString(context.getResources()
                .getIdentifier(SERVER_URL_RESOURCE, "string", context.getPackageName()));
    }
}
