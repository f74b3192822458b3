package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.RetryableException;

/**
 * Retry signal of the v9 retry tasks: a retry after the Retry-After delay of an OSS service error (RetryExceptionMapper2).
 * The v9 name of {@link RetryableException}; the delay is in milliseconds.
 */
public class RetryDelayedException extends RetryableException
{
	public RetryDelayedException(String message, Throwable cause, long delayMillis)
	{
		super(message, cause, delayMillis);
	}
}
