// Written for this build (in no file): the pause between two attempts of a retried cloud request (GDriveManager's download retries wait with it after each failure, on the manager's monitor).
package com.ixdaria.afc.util;

/**
 * Each wait is twice the one before (1 s, 2 s, 4 s, ... up to 32 s). The wait is done on the
 * given monitor, which the caller holds, so other threads may use that object meanwhile.
 */
public class RetryWaiter
{
	private static final long FIRST_WAIT = 1000L;
	private static final long MAX_WAIT = 32000L;

	private long nextWait = FIRST_WAIT;

	public void waitFor(Object monitor) throws InterruptedException
	{
		long wait = nextWait;
		nextWait = Math.min(nextWait * 2, MAX_WAIT);
		synchronized (monitor)
		{
			monitor.wait(wait);
		}
	}
}
