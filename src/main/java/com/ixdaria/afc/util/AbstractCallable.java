package com.ixdaria.afc.util;

/**
 * Callable handed to the cloud caches and retry controllers: a RetryCallback (the controllers run
 * it and count its retries). Its name, used in their retry log lines ("Retry: <name>; ..."), is
 * the class name of the task.
 */
public abstract class AbstractCallable<V> extends RetryCallback<V>
{
	public String getTaskName()
	{
		return getClass().getName();
	}

	public String getRetryName()
	{
		return getTaskName();
	}
}
