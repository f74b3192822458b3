/*
 * Abstract error callback; each instance also holds an AtomicInteger that starts at zero.
 */
package com.ixdaria.sharepoint;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class ErrorHandler2
{
	private AtomicInteger refCount;

	public abstract void handleError(Throwable e);

	public ErrorHandler2()
	{
		refCount = new AtomicInteger(0);
	}
}
