package com.ixdaria.afc.util;

/**
 * A retryable failure without a known delay: the retry controller waits its normal back-off.
 */
public class AfcRuntimeException extends RetryException
{
	public AfcRuntimeException(String message)
	{
		super(message);
	}

	public AfcRuntimeException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
