package com.ixdaria.backup.cmd;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Passes the events of a job (the lines of an external command that {@link ExternalCommandRunner}
 * runs) on to the listeners added to it. Listeners may be added and removed while events are
 * sent.
 */
public class JobEventDispatcher
{
	private final CopyOnWriteArrayList<JobListenerAdapter> listeners = new CopyOnWriteArrayList<JobListenerAdapter>();

	public JobEventDispatcher()
	{
	}

	/** Adds the listener unless it is null or added already. */
	public void addListener(JobListenerAdapter listener)
	{
		if (listener != null)
		{
			listeners.addIfAbsent(listener);
		}
	}

	public void removeListener(JobListenerAdapter listener)
	{
		listeners.remove(listener);
	}

	/** Sends a standard output line to every listener's onOutput. */
	public void fireOutput(String line)
	{
		LogMessage2<String> msg = new LogMessage2<String>(this, line);
		for (JobListenerAdapter l : listeners)
		{
			l.onOutput(msg);
		}
	}

	/** Sends a standard error line to every listener's onError. */
	public void fireError(String line)
	{
		LogMessage2<String> msg = new LogMessage2<String>(this, line);
		for (JobListenerAdapter l : listeners)
		{
			l.onError(msg);
		}
	}

	/** Tells every listener's onEnd that the command has ended. */
	public void fireEnd(String line)
	{
		LogMessage2<String> msg = new LogMessage2<String>(this, line);
		for (JobListenerAdapter l : listeners)
		{
			l.onEnd(msg);
		}
	}
}
