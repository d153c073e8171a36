/*
 * Wraps one payload reference of any type, fixed at construction, for posting on the event bus.
 */
package ie.nordavex.extremepush.api.model.events;

/**
 * An event posted on the event bus, carrying one payload.
 */
public class BusEvent<T>
{

	private final T data;

	public BusEvent(final T data) {
		this.data = data;
	}

	public T getData() {
		return data;
	}

}
