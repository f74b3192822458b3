package com.ixdaria.sharepoint;

import java.util.EventListener;

/**
 * Logger of the backup file system, the index and the restore tasks. It is a
 * {@link ProgressListener2}, so its lines reach the listeners added to it; in addition it
 * carries user notifications and the cancel flag of the work it logs for.
 */
public class Logger3 extends ProgressListener2
{
	public Logger3()
	{
	}

	public void info(Object message)
	{
		fireInfo(String.valueOf(message));
	}

	public void error(Object message)
	{
		fireError(String.valueOf(message));
	}

	public void logLine(String line)
	{
		fireInfo(line);
	}

	/**
	 * A message for the user (e.g. a backup that is suspended and will be retried).
	 */
	public void addNotification(String message)
	{
		fireWarn(message);
	}

	public void addEventListener(EventListener l)
	{
		addListener(l);
	}

	/*
	 * Calls for the items the logged work adds, changes, removes or renames. The logger itself
	 * does nothing with them; a logger that relays them to its listeners (EventBroadcaster)
	 * overrides them.
	 */
	public void onAdded(Object obj)
	{
	}

	public void onChanged(Object obj)
	{
	}

	public void onRemoved(Object obj)
	{
	}

	public void onRenamed(Object obj)
	{
	}

	/** True once the logged work has been interrupted (see {@link #interrupt()}). */
	public boolean isCancelled()
	{
		return isInterrupted();
	}
}
