package com.ixdaria.afc.cloud;
import com.ixdaria.backup.cmd.CloudException2;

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
