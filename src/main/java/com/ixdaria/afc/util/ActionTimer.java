package com.ixdaria.afc.util;

/**
 * The periodic action timer under the name the 008 callers give it; the built PeriodicAction is the same timer (a
 * Runnable the caller starts on its own thread, calling the action every interval until stop(), then once more, then
 * the post-stop step). Its hooks under the callers' names: doAction = doAction2, reset = init2 (at the start of run),
 * startListening = preStart2 (before the first interval), postStop = postStop2 (RunCDPCmd's name for it: shutdown).
 */
public abstract class ActionTimer extends PeriodicAction
{
	public ActionTimer(long interval)
	{
		super(interval);
	}

	protected abstract void doAction();

	@Override
	protected void doAction2()
	{
		doAction();
	}

	@Override
	protected void init2()
	{
		reset();
	}

	@Override
	protected void preStart2()
	{
		startListening();
	}

	@Override
	protected void postStop2()
	{
		postStop();
	}

	protected void reset()
	{
	}

	protected void startListening()
	{
	}

	protected void postStop()
	{
		shutdown();
	}

	protected void shutdown()
	{
	}

	/**
	 * True once a stop was asked: an action that loops checks it to give up early.
	 */
	public boolean isInterrupted()
	{
		return stopRequested;
	}

	/**
	 * Stop with a choice: bWaitForExecFinish is stop(), which returns once run() has ended; without it the stop is only
	 * asked (the current interval cut short when bInterrupt) and run() ends on its own thread. The caller is notified
	 * of nothing else, so bClearCallerNotify changes nothing here.
	 */
	public void stop(boolean bInterrupt, boolean bWaitForExecFinish, boolean bClearCallerNotify)
	{
		if (bWaitForExecFinish)
		{
			stop();
			return;
		}
		stopRequested = true;
		if (bInterrupt)
		{
			sleeper.interrupt();
		}
	}
}
