package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.RetryableException;

/**
 * Retry signal of the v9 retry tasks: a retry after the Retry-After delay of a service error (RetryAwareTask).
 * The v9 name of {@link RetryableException}; the delay is in milliseconds.
 */
public class RetryAfterFailure extends RetryableException
{
	public RetryAfterFailure(String message, Throwable cause, long delayMillis)
	{
		super(message, cause, delayMillis);
	}
}
