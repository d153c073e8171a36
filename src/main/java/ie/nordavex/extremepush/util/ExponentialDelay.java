/*
 * Doubles the delay per retry by shifting: a 10000 ms timeout gives 10000, 20000, 40000.
 */
package ie.nordavex.extremepush.util;

/**
 * Waits the timeout before the first retry and twice as long before each further one.
 */
public class ExponentialDelay implements ReconnectDelay {

    @Override
    public long getDelay(final Long timeout, final int iteration) {
        return timeout << iteration;
    }
}
