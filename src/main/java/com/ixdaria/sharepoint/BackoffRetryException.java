package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.RetryableException;

/**
 * Retry signal of the v9 retry tasks: a retry after the back-off the Dropbox SDK gives (DropboxExceptionWrapper).
 * The v9 name of {@link RetryableException}; the delay is in milliseconds.
 */
public class BackoffRetryException extends RetryableException
{
	public BackoffRetryException(String message, Throwable cause, long delayMillis)
	{
		super(message, cause, delayMillis);
	}
}
