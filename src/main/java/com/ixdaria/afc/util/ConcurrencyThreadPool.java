package com.ixdaria.afc.util;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The executor behind all ConcurrencyManager instances. ConcurrencyManager bounds how many tasks
 * run at once, so the pool itself is unbounded: it starts a NamedThread (daemon) in the given group
 * when no idle one is there, and lets idle threads end after a minute.
 */
public class ConcurrencyThreadPool extends ThreadPoolExecutor {

	public ConcurrencyThreadPool(final ThreadGroup group, final String name) {
		super(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), new ThreadFactory() {
			private final AtomicInteger count = new AtomicInteger(1);

			public Thread newThread(Runnable r) {
				Thread t = new NamedThread(group, r, name + "-" + count.getAndIncrement());
				t.setDaemon(true);
				return t;
			}
		});
	}
}
