package com.ixdaria.afc.cloud;

/**
 * A simple cloud exception wrapper.
 */
public class CloudCauseException
extends
CloudException2
{
	/**
	 * Reuses the cause's message; a null cause throws NullPointerException.
	 */
	public CloudCauseException(Throwable cause)
	{
		super(cause.getMessage(), cause);
	}
}
