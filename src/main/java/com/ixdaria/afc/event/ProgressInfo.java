package com.ixdaria.afc.event;

/**
 * A thread's progress, the data of a backup's progress event (read by the job's BackupLogListener.onProgress): the
 * thread, its percentage (-1 when unknown), its process label and local-copy label (non-empty for a local copy step)
 * and details. completed is set once the progress was written to the entry log at 100 percent.
 */
public class ProgressInfo
{
	public int percentage = -1;
	public boolean completed = false;
	protected String threadName = "";
	protected String processLabel = "";
	protected String logLabel = "";
	protected Object details = null;

	public String getThreadName()
	{
		return threadName;
	}

	public int getPercentage()
	{
		return percentage;
	}

	public String getProcessLabel()
	{
		return processLabel;
	}

	public String getLogLabel()
	{
		return logLabel;
	}

	public Object getDetails()
	{
		return details;
	}
}
