/*
 * Runs a one-second loop for its owning command: each pass gives onElapsed the whole seconds since
 * start. Every ELAPSED_INTERVAL_SECONDS passes it calls onPeriodicCheck, onPeriodicSync and
 * onPeriodicCleanup, until stopTimer.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.util.Sleeper;

public class ElapsedTimerThread extends Thread
{
	private Sleeper sleeper = new Sleeper();
	private boolean stopped = false;
	private int tickCount = 0;
	
	final CommandBase owner;

	public ElapsedTimerThread(CommandBase owner)
	{
		super("[CountElapsedTimeThread]");
		this.owner = owner;
	}
	
	@Override
	public void run()
	{
		long timeStart = System.currentTimeMillis();
		
		while (!stopped)
		{
			long timeElapsed = System.currentTimeMillis() - timeStart;
			long elapsedTimeInSeconds = timeElapsed / 1000;

			owner.onElapsed(elapsedTimeInSeconds);

			// The count is raised before comparing, so with 600 the hooks first fire on the 600th
			// pass.
			if (++tickCount >= CommandBase.ELAPSED_INTERVAL_SECONDS)
			{
				tickCount = 0;
				owner.onPeriodicCheck();
				owner.onPeriodicSync();
				owner.onPeriodicCleanup();
			}
			
			
			sleeper.sleep(1000);
		}
	}

	public void stopTimer()
	{
		stopped = true;
		sleeper.wakeUp();
	}
}
