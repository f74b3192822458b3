/*
 * Watchdog for a thread: start() arms it with the thread and current time, stop() disarms it, and
 * doAction() interrupts the thread once armed for five minutes.
 */
package com.ixdaria.afc.bfs.rps;

import com.ixdaria.afc.util.ScheduledJob;

class WriteTimer extends ScheduledJob
{
	RpsHandler owner;

	private Thread thread;
	/**
	 * -1 means disarmed, so doAction returns at once.
	 */
	private long   startTime = -1;

	public synchronized void start(Thread thread)
	{
		this.thread = thread;
		startTime = System.currentTimeMillis();
	} // start

	public synchronized void stop()
	{
		thread = null;
		startTime = -1;
	} // stop

	// background job
	@Override
	public synchronized void doAction()
	{
		if (startTime < 0)
			return;

		// 5 minutes
		if ((System.currentTimeMillis() - startTime) < 300000)
			return;

		// startTime is not reset here, so each later run interrupts again until stop() is called.
		thread.interrupt();
		if (RpsConfig.debug)
			owner.eventSource.fireEvent2("[RPSHandler.WriteTimer.doAction] Thread='" + thread.getName() + "' doesn't end within timeout. It has been interrupted.");
	} // doAction

} // WriteTimer
