package com.ixdaria.cbs.system.config.destination;

/**
 * A destination's settings cannot be used as entered (e.g. "Please provide a container name."):
 * the destination test actions (TestDestination in system config and in the backup set wizard)
 * show its message to the user as a warning. Unchecked, as GrantPermissionException.
 */
public class DestinationException extends RuntimeException
{
	private static final long serialVersionUID = 1L;

	public DestinationException(String message)
	{
		super(message);
	}
}
