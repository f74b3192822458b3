package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.RetryableException;

/**
 * Retry signal of the v9 retry tasks: a retry after the delay the server asked for (Retry-After, in milliseconds).
 * The v9 name of {@link RetryableException}; the delay is in milliseconds.
 */
public class DelayedRetryException extends RetryableException
{
	public DelayedRetryException(String message, Throwable cause, long delayMillis)
	{
		super(message, cause, delayMillis);
	}
}
