package com.ixdaria.afc.util;

import java.util.concurrent.Callable;

/**
 * A call run by a retry controller (RetryController.run(name, task, ...)): call() does the work,
 * and the controller counts the retries on the task (incrementRetry before each new try), which
 * the task shows in its messages. Its hash code identifies the task in the controller's log lines.
 */
public abstract class RetryTask<V> implements Callable<V>
{
	private int retryCount = 0;

	/**
	 * The number of retries done so far, 0 on the first try.
	 */
	public int getRetryCount()
	{
		return retryCount;
	}

	public void incrementRetry()
	{
		retryCount++;
	}
}
