package ie.nordavex.extremepush.api.model.events;

import ie.nordavex.extremepush.api.model.PushMessage;

/**
 * Posted when an in-app action button is clicked.
 */
public class InAppActionButtonClickEvent extends BusEvent<PushMessage>
{

	/**
	 * The clicked message is the event payload.
	 */
	public InAppActionButtonClickEvent(final PushMessage pm) {
		super(pm);
	}

}
