package ie.nordavex.extremepush.util;

/**
 * How long to wait before a request is tried again.
 */
public interface ReconnectDelay {

    /**
     * @param timeout   the configured connection timeout in milliseconds
     * @param iteration how many retries came before this one, from 0
     * @return the delay in milliseconds
     */
    long getDelay(Long timeout, int iteration);
}
