package com.ixdaria.afc.util;

/**
 * A retryable failure; when the server said how long to wait (for example a Retry-After header),
 * the delay in milliseconds is carried, otherwise it is -1.
 */
public class RetryableException extends RetryException
{
	private final long retryDelay;

	public RetryableException(String message, Throwable cause)
	{
		this(message, cause, -1);
	}

	public RetryableException(String message, Throwable cause, long retryDelay)
	{
		super(message, cause);
		this.retryDelay = retryDelay;
	}

	/**
	 * The delay to wait before the next try, in milliseconds; not positive when none is known.
	 */
	public long getRetryDelay()
	{
		return retryDelay;
	}
}
