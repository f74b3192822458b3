// Written for this build (in no file): the notice a destination editor sends to the destination
// list (DestinationListListener.onAdded): who sent it and the destination it is about.
package com.ixdaria.backup.cmd;

import java.util.EventObject;

public class DestinationEvent extends EventObject
{
	private final Object data;

	public DestinationEvent(Object source, Object data)
	{
		super(source);
		this.data = data;
	}

	/** The destination (an AbstractDestination) the notice is about. */
	public Object getData()
	{
		return data;
	}
}
