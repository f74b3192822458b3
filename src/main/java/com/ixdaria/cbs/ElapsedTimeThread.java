/*
 * Runs a loop on its own thread that reports whole seconds since start to the owning command and,
 * every CommandBase.intervalSeconds passes, calls the owner's check, flush and report hooks in
 * that order; stopCounting ends the loop.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.IdleTask;

public class ElapsedTimeThread extends Thread
{
	private IdleTask sleeper = new IdleTask();

	private boolean stopped = false;

	private int tickCount = 0;

	final CommandBase owner;

	public ElapsedTimeThread(CommandBase owner)
	{
		super("[CountElapsedTimeThread]");
		this.owner = owner;
	}

	@Override
	public void run()
	{
		long startTime = System.currentTimeMillis();

		while (!stopped)
		{
			// Taken from the wall clock, so elapsed stays accurate even when hook calls stretch a
			// pass past one second.
			long elapsed = (System.currentTimeMillis() - startTime) / 1000;
			owner.onElapsedSecond(elapsed);

			tickCount++;

			// Counts loop passes rather than time, so with the default of 600 the hooks fire after
			// at least ten minutes.
			if (tickCount >= CommandBase.intervalSeconds)
			{
				tickCount = 0;
				owner.onIntervalCheck();
				owner.onIntervalFlush();
				owner.onIntervalReport();
			}

			// wait one second
			sleeper.sleep(1000);
		}
	}

	public void stopCounting()
	{
		stopped = true;
		sleeper.interrupt();
	}

}
