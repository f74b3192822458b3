package com.ixdaria.afc.event;

/**
 * A thread's statistics, the data of a backup's statistics event (read by the job's BackupLogListener.onStatsUpdate):
 * the thread, its state and details.
 */
public class ThreadStatsInfo
{
	protected String threadName = "";
	protected Object state = null;
	protected Object details = null;

	public String getThreadName()
	{
		return threadName;
	}

	public Object getState()
	{
		return state;
	}

	public Object getDetails()
	{
		return details;
	}
}
