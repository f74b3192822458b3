package com.ixdaria.afc.util;

import java.util.concurrent.Callable;

/**
 * Callable handed to the cloud caches and retry controllers. Its name, used in their retry log
 * lines ("Retry: <name>; ..."), is the class name of the task.
 */
public abstract class AbstractCallable<V> implements Callable<V>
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
