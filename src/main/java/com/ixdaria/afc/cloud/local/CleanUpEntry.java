package com.ixdaria.afc.cloud.local;

/**
 * Holds a path, status and size; only setters are defined here.
 */
public class CleanUpEntry
{
	private String path;
	private CleanUpTask.Status status;
	private long size;

	public void setPath(String path)
	{
		this.path = path;
	}

	public void setStatus(CleanUpTask.Status status)
	{
		this.status = status;
	}

	public void setSize(long size)
	{
		this.size = size;
	}

	// The reads of the clean-up status page (009 cbs.obs.replicate.GetCleanUpStatus, as CleanUpProgress):
	// CleanUpTask.reportStatusWithError stores the status line as the path and the report time as the size.

	public CleanUpTask.Status getStatus()
	{
		return status;
	}

	/** The last status line reported. */
	public String getMessage()
	{
		return path;
	}

	/** When the last status line was reported (milliseconds). */
	public long getLastUpdated()
	{
		return size;
	}
}
