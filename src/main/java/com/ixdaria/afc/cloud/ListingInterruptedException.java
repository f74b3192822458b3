package com.ixdaria.afc.cloud;

/**
 * A listing or segment transfer stopped because its thread was interrupted. Its throwers declare
 * InterruptedException.
 */
public class ListingInterruptedException extends InterruptedException
{
	public ListingInterruptedException()
	{
		super();
	}

	public ListingInterruptedException(String message)
	{
		super(message);
	}
}
