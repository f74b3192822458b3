// Written for this build (in no file): the retry controllers' "gave up retrying" failure, as the EWS manager
// declares it on its retried calls.
package com.ixdaria.afc.util;

/**
 * A retry controller gave up retrying a failed call (time up, disconnected or interrupted); the
 * last failure is the cause.
 */
public class RetryAbortedException extends RetryException
{
	public RetryAbortedException(String message)
	{
		super(message);
	}

	public RetryAbortedException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
