/*
 * A queue entry that carries a throwable for the consumer to retrieve with getError.
 */
package com.ixdaria.cbs;

public class ErrorEntry extends QueueEntry
{
	private Throwable error;

	public ErrorEntry( Throwable error )
	{
		super();
		this.error = error;
	}

	public Throwable getError()
	{
		return error;
	}
}
