package com.ixdaria.afc.util;

/**
 * A failure that a retry controller may try again. The retry controllers catch this type and,
 * when they give up, pass on its cause (CloudCacheRetryController, the MAPI RetryController).
 * The two kinds are {@link AfcRuntimeException} (retry after the normal back-off) and
 * {@link RetryableException} (retry after the delay the failure carries).
 */
public class RetryException extends RuntimeException
{
	public RetryException(String message)
	{
		super(message);
	}

	public RetryException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
