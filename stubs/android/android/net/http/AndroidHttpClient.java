package android.net.http;

import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Stand-in for Android's removed android.net.http.AndroidHttpClient (Android no longer ships it):
 * the members AndroidHttpManager calls, handing the real work on to httpclient 4.5's
 * DefaultHttpClient.
 */
public final class AndroidHttpClient extends DefaultHttpClient {

    private AndroidHttpClient(String userAgent) {
        getParams().setParameter("http.useragent", userAgent);
    }

    /**
     * Unlike Android's newInstance, this sets only the user agent: no timeouts, redirects stay on.
     */
    public static AndroidHttpClient newInstance(String userAgent) {
        return new AndroidHttpClient(userAgent);
    }

    /** Releases the client's connections. */
    public void close() {
        getConnectionManager().shutdown();
    }
}
