package com.ixdaria.afc.util;

import java.util.concurrent.Callable;

/**
 * An operation that RetryController runs and, on a retryable failure, runs again; it counts its
 * retries (the controller's log lines and backoff use the count).
 */
public abstract class RetryCallback<T> implements Callable<T>
{
	private int retryCount = 0;

	public int getRetryCount()
	{
		return retryCount;
	}

	public void incrementRetry()
	{
		retryCount++;
	}
}
