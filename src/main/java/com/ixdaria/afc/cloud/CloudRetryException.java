/*
 * A retryable exception that passes a message, a cause and a retry delay in seconds to
 * RetryableException.
 */
package com.ixdaria.afc.cloud;

import com.ixdaria.afc.util.RetryableException;

public class CloudRetryException
extends
RetryableException
{
	public CloudRetryException(String msg, Throwable cause, long retryInSeconds)
	{
		super(msg, cause, retryInSeconds);
	}
}
