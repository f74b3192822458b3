// Written for this build (in no file): the retry controllers' "gave up without retrying" failure, under the name
// the Exchange managers test the cause chain for (CloudStorage.hasCause).
package com.ixdaria.afc.util;

/**
 * A retry controller skipped retrying a failed call (retry is off for it); the failure is the
 * cause.
 */
public class RetrySkippedException extends RetryException
{
	public RetrySkippedException(String message)
	{
		super(message);
	}

	public RetrySkippedException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
