/*
 * Passes a message, a detail string and a cause straight to QuotaExceededException.
 */
package com.ixdaria.afc.cloud;

public class CloudDetailedException
extends
QuotaExceededException
{
	public CloudDetailedException(String message, String detail, Throwable cause)
	{
		super(message, detail, cause);
	}
}
