package com.ixdaria.rdr;

import java.util.ArrayList;

/**
 * Keeps a list of threads so they can be interrupted on shutdown.
 */
public class ThreadRegistry
{
	private ArrayList threads = new ArrayList(256);

	private boolean stopped = false;

	/**
	 * Marks the registry stopped and interrupts every registered thread; interrupting does not
	 * remove threads from the list.
	 */
	public synchronized void shutdown()
	{
		this.stopped = true;

		for (int i = 0; i < this.threads.size(); i++)
		{
			((Thread)this.threads.get(i)).interrupt();
		}
	}

	/**
	 * Synchronized so the count agrees with shutdown.
	 */
	public synchronized int threadCount()
	{
		return this.threads.size();
	}
}
