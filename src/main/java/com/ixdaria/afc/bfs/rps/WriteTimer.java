/*
 * Watchdog for RpsHandler writes: markWriting and markDone record the writing thread and its start
 * time, and doAction2 interrupts a writer whose write has lasted 300 * 1000 ms or more.
 */
package com.ixdaria.afc.bfs.rps;

import com.ixdaria.afc.util.PeriodicAction;

class WriteTimer extends PeriodicAction
{
	private long startTime = -1;
	private Thread writerThread;
	final RpsHandler handler;

	public WriteTimer(RpsHandler hdr)
	{
		super(30 * 1000);
		handler = hdr;
	}

	public synchronized void markWriting(Thread thread)
	{
		writerThread = thread;
		startTime = System.currentTimeMillis();
	}

	public synchronized void markDone()
	{
		writerThread = null;
		startTime = -1;
	}

	@Override
	public synchronized void doAction2()
	{
		if (startTime < 0)
		{
			return;
		}
		if ((System.currentTimeMillis() - startTime) < (300 * 1000))
		{
			return;
		}
		// startTime is not reset here, so each later run interrupts the same thread again until
		// markDone.
		writerThread.interrupt();

		RpsEventModel evf = handler.eventModel;

		if (DebugConfig.debug)
		{
			evf.fireEventA("[RPSHandler.WriteTimer.doAction] Thread='" + writerThread.getName() + "' doesn't end within timeout. It has been interrupted.");
		}
	}
}
