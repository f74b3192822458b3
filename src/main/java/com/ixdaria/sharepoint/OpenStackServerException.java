package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.RetryException;

/**
 * A transient server-side failure that the retry tasks try again (RetryHandler retries it
 * whatever its cause): retryable service errors, incomplete stream closes, throttled batch
 * commits.
 */
public class OpenStackServerException extends RetryException
{
	public OpenStackServerException(String message)
	{
		super(message);
	}

	public OpenStackServerException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
