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
}
