/*
 * Unchecked exception carrying a message and a cause, both passed straight to RuntimeException.
 */
package com.ixdaria.afc.cloud;

public class CloudRuntimeException extends RuntimeException
{
	public CloudRuntimeException(String msg, Throwable exception)
	{
		super(msg, exception);
	}
}
