package com.ixdaria.backup.cmd;

import com.ixdaria.afc.util.Sleeper;

/**
 * Provides basic multiple retries mechanism.
 */
abstract class RetryTask
{
	/**
	 * The function to attempt to call.
	 */
	protected abstract void attempt();

	/**
	 * Calls {@link #attempt()} until it does not throw any exceptions,
	 * rethrowing the last failure once the accumulated wait reaches the timeout.
	 *
	 * @param interval The interval between each attempt
	 * @param timeout The total wait after which the failure is rethrown
	 */
	protected void retry(int interval, long timeout)
	{
		long t = 0L;
		Sleeper b = new Sleeper();
		for(;;)
		{
			try
			{
				attempt();
				return;
			}
			catch(Throwable e)
			{
				// The check happens before sleeping, so with interval 1000 and timeout 3000 there
				// are four attempts and three sleeps before the last failure is thrown.
				if(t >= timeout)
				{
					throw e;
				}
				else
				{
					b.sleep(interval);
					t += interval;
				}
			}
		}
	}
}
