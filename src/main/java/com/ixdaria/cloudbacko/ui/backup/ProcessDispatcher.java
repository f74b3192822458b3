package com.ixdaria.cloudbacko.ui.backup;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Passes a process panel's run events on to the ProcessListeners added to it (006 twin: the
 * backup process panel's EventDispatcher.fireAllStopped). Listeners may be added while events are
 * sent.
 */
public class ProcessDispatcher
{
	private final CopyOnWriteArrayList<ProcessListener> listeners = new CopyOnWriteArrayList<ProcessListener>();

	/** Adds the listener unless it is null or added already. */
	public void addListener(ProcessListener listener)
	{
		if (listener != null)
		{
			listeners.addIfAbsent(listener);
		}
	}

	public void removeListener(ProcessListener listener)
	{
		listeners.remove(listener);
	}

	/** Every job has stopped: each listener's onFinished. */
	public void fireAllStopped()
	{
		for (ProcessListener l : listeners)
		{
			l.onFinished();
		}
	}

	/** Cancel of all jobs was confirmed: each listener's onCancelAll. */
	public void fireCancelAll()
	{
		for (ProcessListener l : listeners)
		{
			l.onCancelAll();
		}
	}
}
