/*
 * Background loop that loads the cache under the controller's lock whenever usage has reached the
 * limit. It then waits up to 30 seconds, or until woken, before checking again.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.ani.util.Idle;

import java.util.concurrent.locks.Lock;

class SwapWorker implements Runnable
{
	private final Cache2 cache;
	private final SwapController manager;
	private final Idle idle = new Idle();
	volatile boolean stopped = false;
	volatile Throwable error;

	SwapWorker(Cache2 loader, SwapController manager)
	{
		this.cache = loader;
		this.manager = manager;
	}

	final void wakeUp()
	{
		synchronized (idle)
		{
			idle.notifyAll();
		}
	}

	@Override
	public void run()
	{
		Lock lock = manager.getLock();
		error = null;		// reset
		while (!stopped)
		{
			if (manager.checkLimit(false))
			{
				lock.lock();
				try
				{
					cache.load();
				}
				// Catch and save any errors thrown.
				catch (Throwable ex)
				{
					// Later errors are dropped so that SwapTask rethrows the first cause.
					if (error == null) error = ex;		// save first error
				}
				finally
				{
					lock.unlock();
				}
			}
			synchronized (idle)
			{
				// The check runs while holding the monitor, so a shutdown notify cannot slip in
				// before the wait starts.
				if (stopped) break;
				try
				{
					idle.wait(30*1000);
				}
				catch (Throwable ex) { /* no-op */ }
			}
		}
	}
}
