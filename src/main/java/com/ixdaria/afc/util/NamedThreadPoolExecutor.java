// Written for this build: the thread pool whose threads carry a given name (afc.net.ws.IConstants.notiExecutor).
package com.ixdaria.afc.util;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A thread pool whose threads are named "NAME-N". Tasks queue without bound: up to the core size
 * of threads run them.
 */
public class NamedThreadPoolExecutor extends ThreadPoolExecutor
{
	public NamedThreadPoolExecutor(final String name, int corePoolSize, int maximumPoolSize)
	{
		super(corePoolSize, maximumPoolSize, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
		final AtomicInteger count = new AtomicInteger(1);
		setThreadFactory(r -> {
			return new Thread(r, name + "-" + count.getAndIncrement());
		});
	}
}
